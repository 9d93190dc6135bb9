/*
 * Robolectric tests of the analytics library that read its SQLite table directly rather than
 * through the library. The helpers at the top are shared with other tests in the package:
 * storedRows opens the database file by path, freshWorkManager installs a new WorkManager for the
 * current app, and waitFor polls a condition. Each test clears AnalyticsManager.instance and the
 * WorkManager first, because these statics survive between tests, then waits for the manager to
 * report itself initialized before logging and polls until the rows appear.
 */
package com.alvarel.caterpillar.analytics

import android.app.Application
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Bundle
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Stored rows as (payload, retry_count); none before the library has made its table. */
fun storedRows(app: Application): List<Pair<String, Int>> = try {
    // Flags 0 open read-write without creating the file, so a missing file or table raises the
    // SQLiteException caught below.
    SQLiteDatabase.openDatabase(app.getDatabasePath("caterpillar_events.db").path, null, 0).use { db ->
        db.rawQuery("SELECT payload, retry_count FROM batched_events", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) to cursor.getInt(1) else null }.toList()
        }
    }
} catch (e: SQLiteException) {
    // Covers the time before the library has created its database, so callers can poll without
    // guarding.
    emptyList()
}

/** The event of a stored batch. */
fun storedEvent(payload: String): JsonObject =
    JsonParser.parseString(payload).asJsonObject["events"].asJsonArray[0].asJsonObject

/** A WorkManager of this test's app (Robolectric keeps statics from test to test). */
fun freshWorkManager(app: Application) {
    val configuration = Configuration.Builder().build()
    // Replaces the process-wide instance that WorkManager.getInstance returns, so work from an
    // earlier test does not carry over.
    WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
}

fun waitFor(condition: () -> Boolean) {
    // Polls every 20 ms and fails with "timed out" after 20 s.
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the library alone, started by the test
class AnalyticsManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AnalyticsManager.instance = null
        freshWorkManager(app)
    }

    @After
    fun tearDown() {
        // The flag is static, so it is set back after every test rather than carried over to the
        // next one.
        AnalyticsManager.collectionEnabled = true
    }

    /**
     * Sorted, so the expected lists say which events were stored, not in what order.
     */
    private fun names() = storedRows(app).map { storedEvent(it.first)["name"].asString }.sorted()

    @Test
    fun anEventLoggedBeforeTheSessionExistsIsDropped() {
        // the session waits for its stored device id, held back here until the event is logged
        val gate = CountDownLatch(1)
        val preferences = app.getSharedPreferences("held", 0)
        // Passes every call to the real preferences except getString, which blocks until gate is
        // counted down.
        val held = object : SharedPreferences by preferences {
            override fun getString(key: String?, defValue: String?): String? {
                gate.await()
                return preferences.getString(key, defValue)
            }
        }
        AnalyticsManager.collectionEnabled = false
        val analytics = AnalyticsManager(
            app, "test-app", EventTransformer(), RoomEventRepository.Factory.create(app),
            EventRemoteSource.getInstance(), SharedPrefHelper(held), WorkManager.getInstance(app), AlarmScheduler(app)
        )
        // Logged while the session is still blocked; the final list shows it was never stored.
        analytics.logEvent("too_early", Bundle())
        gate.countDown()
        waitFor { analytics.isInitialized() }
        analytics.logEvent("in_time", Bundle())
        waitFor { "in_time" in names() }
        assertEquals(listOf("first_open", "in_time", "session_start"), names())
    }

    @Test
    fun sessionEventsAndLoggedEventsAreStoredWithUserPropertiesAndDefaultParameters() {
        AnalyticsManager.Initializer.initialize(app, "test-app")
        val analytics = AnalyticsManager.instance!!
        waitFor { analytics.isInitialized() }
        analytics.setUserId("user-7")
        // The event's own level 3 overrides the default level 0, while channel comes only from the
        // defaults, as the payload check below shows.
        analytics.defaultParameters(Bundle().apply { putString("channel", "store"); putString("level", "0") })
        analytics.logEvent("level_up", Bundle().apply { putString("level", "3") })
        // Three rows: first_open and session_start from the start, plus level_up.
        waitFor { names().size == 3 }
        assertEquals(listOf("first_open", "level_up", "session_start"), names())
        val row = storedRows(app).single { storedEvent(it.first)["name"].asString == "level_up" }
        assertEquals("test-app", JsonParser.parseString(row.first).asJsonObject["appKey"].asString)
        assertEquals(
            JsonParser.parseString("""{"user_properties":{"app_uid":"user-7"},"params":{"channel":"store","level":"3"}}"""),
            storedEvent(row.first)["payload"]
        )

        // the next start of the app: a new session, and no second first_open
        AnalyticsManager.instance = null
        // The expected list below has one first_open but two session_start, so this second start
        // adds only a new session.
        AnalyticsManager.Initializer.initialize(app, "test-app")
        waitFor { AnalyticsManager.instance!!.isInitialized() }
        AnalyticsManager.instance!!.logEvent("second_start", Bundle())
        waitFor { "second_start" in names() }
        assertEquals(listOf("first_open", "level_up", "second_start", "session_start", "session_start"), names())
    }
}
