package com.alvarel.caterpillar.analytics

import android.os.Bundle

class EventTransformer {

    /**
     * Copies the bundles into the event payload. The event's own parameters override default
     * parameters of the same key.
     */
    fun transform(userProperties: Bundle, eventParams: Bundle, defaultParams: Bundle): Map<String, Any?> {
        return mapOf(
            "user_properties" to userProperties.toMap(),
            "params" to defaultParams.toMap() + eventParams.toMap()
        )
    }

    @Suppress("DEPRECATION")
    private fun Bundle.toMap(): Map<String, Any?> = keySet().associateWith { get(it) }
}
