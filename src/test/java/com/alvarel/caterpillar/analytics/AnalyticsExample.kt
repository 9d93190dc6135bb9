package com.alvarel.caterpillar.analytics

import android.app.Application
import android.os.Bundle
import android.os.Looper
import backend.AnalyticsEndpoints
import backend.BackendServer
import com.google.gson.JsonParser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's analytics example (not part of the test run): the app (App.onCreate) starts the library, logs two
 * events for a user, the sync work sends them to the backend stand-in, and this prints what it got.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsExample {
    @Test
    fun run() {
        val app: Application = RuntimeEnvironment.getApplication()
        BackendServer.start()
        val analytics = AnalyticsManager.instance!!
        waitFor { analytics.isInitialized() }
        analytics.setUserId("user-42")
        analytics.logEvent("spin_wheel", Bundle().apply { putString("prize", "12") })
        analytics.logEvent("redeem", Bundle().apply { putString("option", "UPI 10"); putInt("coins", 1000) })
        waitFor { storedRows(app).size == 4 } // with session_start and first_open
        waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            storedRows(app).isEmpty()
        }
        println("The backend received the session: " + AnalyticsEndpoints.signals.single())
        for (post in AnalyticsEndpoints.events) {
            println("The backend received the events: " + JsonParser.parseString(post).asJsonObject["payload"].asString)
        }
    }
}
