package com.alvarel.caterpillar.analytics

/**
 * One event as Gson writes it. Logged events fill sessionId and payload; the health report fills
 * campaign_id and params.
 */
data class AnalyticsEvent(
    val name: String,
    val sessionId: String = "",
    val payload: Map<String, Any?> = emptyMap(),
    val campaign_id: String = "",
    val params: Map<String, String> = emptyMap()
)
