/*
 * Wraps one session's events with the database's app key and debug state into a single
 * BatchInsertRequest and passes it to the DAO insert.
 */
package com.alvarel.caterpillar.analytics

import com.alvarel.caterpillar.analytics.implementation.room.EventDatabase

class InsertEventsJob(
    private val database: EventDatabase,
    private val sessionId: String,
    private val events: List<AnalyticsEvent>,

    ) {
    suspend fun run() {
            database.eventDao().insertEvent(
            BatchInsertRequest(
                appKey = database.appKey(),
                debugState = database.debugState,
                sessionId = sessionId, events = events
            )
        )
    }
}
