package com.alvarel.caterpillar.analytics

/**
 * payload is a JSON text: a stored batch of events, or the health report's event list.
 */
data class EventPayload(val jobId: String, val payload: String)
