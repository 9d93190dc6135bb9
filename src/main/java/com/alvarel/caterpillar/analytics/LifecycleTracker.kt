/*
 * Turns each activity resume into a screen_view event passed to the logEvent function given at
 * construction, and ignores every other lifecycle callback. It acts only after being registered
 * with an Application as its activity lifecycle callbacks.
 */
package com.alvarel.caterpillar.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Logs a "screen_view" event, with the activity's class name, each time an activity comes to the
 * front.
 */
class LifecycleTracker(private val logEvent: (String, Bundle) -> Unit) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        // A fresh Bundle on each call, so one screen's name never carries into another event.
        logEvent("screen_view", Bundle().apply {
            putString("screen", activity.javaClass.simpleName)
        })
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
