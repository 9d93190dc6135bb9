/*
 * Stores one analytics event under the app key it was logged for.
 */
package com.alvarel.caterpillar.analytics

interface EventRepository {
    suspend fun saveEvent(appKey: String, event: AnalyticsEvent)
}
