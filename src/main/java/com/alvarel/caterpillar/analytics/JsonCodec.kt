/*
 * Gson serialisers for outgoing data; event payloads go through TextCodec and are then reversed,
 * and the body form is encoded once more after reversing.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.Gson

fun SignalBatch.toJson() : String {
    return Gson().toJson(this)
}

fun EventPayload.encodeBody() : String {
    return TextCodec.encode(StringBuilder(
        TextCodec.encode(
            Gson().toJson(this)
        )
    ).reverse().toString())
}

fun EventPayload.toReversedJson() : String {
    return StringBuilder(
        TextCodec.encode(
            Gson().toJson(this)
        )
    ).reverse().toString()
}
