/*
 * Sends the session signal or a stored payload; each returns a JobResult.
 */
package com.alvarel.caterpillar.analytics

interface EventSender {
    suspend fun sendSignal(appKey: String, ackId: String, signalBatch: SignalBatch): JobResult

    suspend fun sendEvent(jobId: String, payload: EventPayload): JobResult
}
