/*
 * Robolectric tests of the sync work against the local backend server: events logged through
 * AnalyticsManager are stored, the work under WORKER_MAN_UNIQUE_SYNC_JOB_UUID sends them, and each
 * test reads both the table and the posts recorded by AnalyticsEndpoints. setUp starts the server,
 * clears its recorded posts and resets the static manager and WorkManager, and tearDown brings the
 * server back up, because all of these outlive a test. logAndSyncUntil idles the main looper
 * inside its wait, since queued main-looper tasks run only when the test idles it.
 */
package com.alvarel.caterpillar.analytics.implementation.scheduled_reader

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import backend.AnalyticsEndpoints
import backend.BackendServer
import com.alvarel.caterpillar.analytics.AnalyticsManager
import com.alvarel.caterpillar.analytics.BatchedEventRecord
import com.alvarel.caterpillar.analytics.WORKER_MAN_UNIQUE_SYNC_JOB_UUID
import com.alvarel.caterpillar.analytics.freshWorkManager
import com.alvarel.caterpillar.analytics.implementation.room.EventDatabase
import com.alvarel.caterpillar.analytics.storedEvent
import com.alvarel.caterpillar.analytics.storedRows
import com.alvarel.caterpillar.analytics.waitFor
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the library alone, started by the test
class EventSyncWorkTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendServer.start()
        AnalyticsEndpoints.signals.clear()
        AnalyticsEndpoints.events.clear()
        AnalyticsManager.instance = null
        freshWorkManager(app)
    }

    @After
    fun tearDown() {
        AnalyticsEndpoints.down.set(false)
    }

    /** Starts the library and logs one event, which enqueues the sync work; runs the main looper until done. */
    private fun logAndSyncUntil(done: () -> Boolean) {
        AnalyticsManager.Initializer.initialize(app, "test-app")
        waitFor { AnalyticsManager.instance!!.isInitialized() }
        AnalyticsManager.instance!!.logEvent("level_up", Bundle().apply { putString("level", "3") })
        // Counts only batches that carry a sessionId, so the seeded "{}" row of the failure test
        // is not counted; all three must be stored before syncing.
        waitFor { storedRows(app).count { it.first.contains("sessionId") } == 3 } // with session_start, first_open
        waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            done()
        }
    }

    /**
     * Blocks on the future; the info is null before the work is enqueued, hence the safe calls at
     * the call sites.
     */
    private fun work() = WorkManager.getInstance(app).getWorkInfoById(WORKER_MAN_UNIQUE_SYNC_JOB_UUID).get()

    /**
     * Each post carries its batch as a string under payload.
     */
    private fun sent() = AnalyticsEndpoints.events.map { JsonParser.parseString(it).asJsonObject["payload"].asString }

    /**
     * Keeps only payloads that are JSON objects and takes the first event's name from each,
     * sorted.
     */
    private fun sentNames() = sent().filter { it.startsWith("{") }.map { storedEvent(it)["name"].asString }.sorted()

    @Test
    fun theSyncWorkSendsSessionAndEventsToTheBackendAndEmptiesTheTableAndSyncsAgainAfterItFinished() {
        logAndSyncUntil { work()?.state == WorkInfo.State.SUCCEEDED }
        // The table is empty once the work has succeeded.
        assertEquals(emptyList<Pair<String, Int>>(), storedRows(app))
        assertEquals(listOf("first_open", "level_up", "session_start"), sentNames())
        // Besides the event batches, a health report marked success is among the posts.
        assertTrue(sent().any { it.contains("event_health_report") && it.contains("success") })
        val session = JsonParser.parseString(AnalyticsEndpoints.signals.single()).asJsonObject["session"].asJsonObject
        assertEquals(app.packageName, session["appId"].asString)

        // an event logged after the finished sync is sent by a second sync
        AnalyticsManager.instance!!.logEvent("coin_history_viewed", Bundle())
        waitFor { storedRows(app).isNotEmpty() }
        waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            storedRows(app).isEmpty()
        }
        // The second sync adds coin_history_viewed to the first sync's three names.
        assertEquals(listOf("coin_history_viewed", "first_open", "level_up", "session_start"), sentNames())
    }

    @Test
    fun withTheBackendDownEventsStayWithOneMoreRetryAndOldFailedEventsAreCleaned() {
        // Every post fails while down is set, until tearDown clears it.
        AnalyticsEndpoints.down.set(true)
        val dao = EventDatabase.provide(app).eventDao()
        // Seeds a row already retried 10 times with updatedAt 0; it is not among the rows left
        // after the failed run.
        runBlocking { dao.insertEvent(BatchedEventRecord("test-app", "{}", retryCount = 10, updatedAt = 0)) }
        // Stops after one failed attempt that left the work enqueued to try again.
        logAndSyncUntil { work()?.runAttemptCount == 1 && work()?.state == WorkInfo.State.ENQUEUED }
        // The three stored events remain, each with retry count 1, and nothing reached the events
        // endpoint.
        assertEquals(listOf(1, 1, 1), storedRows(app).map { it.second })
        assertEquals(emptyList<String>(), AnalyticsEndpoints.events)
    }
}
