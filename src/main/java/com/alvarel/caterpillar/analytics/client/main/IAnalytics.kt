package com.alvarel.caterpillar.analytics.client.main

import android.os.Bundle

/**
 * What the host app sees of the library: AnalyticsManager.instance once Initializer has run.
 */
interface IAnalytics {
    fun defaultParameters(bundle: Bundle)

    fun isInitialized(): Boolean

    fun logEvent(key: String, bundle: Bundle)

    fun removeUserProperty(key: String)

    fun setUserId(value: String)

    fun setUserProperty(key: String, value: String)
}
