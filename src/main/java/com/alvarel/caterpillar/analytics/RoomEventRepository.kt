/*
 * Saves analytics events for an app key by handing them to the Room-backed EventDatabase, which
 * the companion factory gets from a Context.
 */
package com.alvarel.caterpillar.analytics

import android.content.Context
import com.alvarel.caterpillar.analytics.implementation.room.EventDatabase

class RoomEventRepository(val database: EventDatabase) : EventRepository {

    override suspend fun saveEvent(appKey: String, event: AnalyticsEvent) {
        database.saveEvent(appKey, event)
    }


    companion object Factory {
        fun create(context: Context): RoomEventRepository {
            return RoomEventRepository(EventDatabase.provide(context))
        }
    }
}
