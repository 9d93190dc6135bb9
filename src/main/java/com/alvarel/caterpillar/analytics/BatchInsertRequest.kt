package com.alvarel.caterpillar.analytics

import com.google.gson.Gson

data class BatchInsertRequest(
    val appKey: String,
    val debugState: Boolean,
    val sessionId: String,
    val events: List<AnalyticsEvent>
)

/**
 * Stores the request as one row: its app key in app_key and the whole request, as JSON, in payload.
 */
suspend fun EventDao.insertEvent(request: BatchInsertRequest) {
    insertEvent(BatchedEventRecord(request.appKey, Gson().toJson(request)))
}
