/*
 * Adapts an AnalyticsManager into a (String, Bundle) function that forwards calls to logEvent.
 */
package com.alvarel.caterpillar.analytics

import android.os.Bundle

class LogEventLambda(val analytics: AnalyticsManager) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        analytics.logEvent(key, bundle)
    }
}
