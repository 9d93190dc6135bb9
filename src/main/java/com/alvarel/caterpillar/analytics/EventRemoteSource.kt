/*
 * Sends signal batches and event payloads through the Retrofit API. Each send suspends inside
 * suspendCancellableCoroutine and hands the continuation to the callback passed to enqueue, so the
 * JobResult comes from that callback. Signals are encoded with the app key and wrapped in a JSON
 * object under payload. Events pass a reversed JSON form as one argument and a further encoded
 * body as the other. A single shared instance is exposed through the companion.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.JsonObject
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class EventRemoteSource(private val retrofitClient: RetrofitClient) :
    EventSender {

    /**
     * The id produced by the encoder is the first API argument, next to the app key, and the
     * encoded text becomes the request body.
     */
    override suspend fun sendSignal(appKey: String, ackId: String, signalBatch: SignalBatch):JobResult = suspendCancellableCoroutine { continuation ->
        val (id, encoded) = PayloadEncoder.encode(appKey, signalBatch.toJson())
        val bodyJson = JsonObject()
        bodyJson.addProperty(
            "payload",
            encoded
        )
        val requestBody = bodyJson.toString()
            .toRequestBody("text/plain".toMediaType())
        retrofitClient.api.postSignal(
            id,
            appKey,
            requestBody
        ).enqueue(
            CallbackAdapter(AckCallback(continuation, ackId))
        )
    }




    override suspend fun sendEvent(jobId: String, payload: EventPayload): JobResult = suspendCancellableCoroutine { cont ->
        retrofitClient.api.postEvent(
            payload.toReversedJson(),
            payload.encodeBody().toRequestBody(
                "text/plain".toMediaType()
            )
        ).enqueue(
            CallbackAdapter(
                SendCallback(
                    cont,
                    jobId
                )
            )
        )
    }


    companion object {
        private val instance: EventRemoteSource = EventRemoteSource(
            RetrofitClient()
        )

        fun getInstance() = instance
    }
}
