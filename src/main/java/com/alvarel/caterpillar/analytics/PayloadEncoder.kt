package com.alvarel.caterpillar.analytics

import java.util.UUID

object PayloadEncoder {

    /**
     * Returns the payload's id, a name-based UUID of app key and JSON (the same content always gets
     * the same id), and the JSON in TextCodec form.
     */
    fun encode(appKey: String, json: String): Pair<String, String> =
        UUID.nameUUIDFromBytes((appKey + json).toByteArray(Charsets.UTF_8)).toString() to TextCodec.encode(json)
}
