package com.alvarel.caterpillar.analytics.implementation.room

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.alvarel.caterpillar.analytics.AnalyticsEvent
import com.alvarel.caterpillar.analytics.EventDao
import com.alvarel.caterpillar.analytics.InsertEventsJob

/**
 * The event store: BatchedEventDatabase, plus the app key of the events saved last and whether the
 * host app is a debug build.
 */
class EventDatabase(
    private val context: Context,
    private val database: BatchedEventDatabase,
    val debugState: Boolean
) {
    @Volatile
    private var appKey = ""

    fun eventDao(): EventDao = database.eventDao()

    fun appKey(): String = appKey

    /**
     * Saves one event as its own batch.
     */
    suspend fun saveEvent(appKey: String, event: AnalyticsEvent) {
        this.appKey = appKey
        InsertEventsJob(this, event.sessionId, listOf(event)).run()
    }

    companion object {
        @Volatile
        private var instance: EventDatabase? = null

        /**
         * One database per application: the manager and the sync work share it.
         */
        @SuppressLint("RestrictedApi")
        fun provide(context: Context): EventDatabase = synchronized(this) {
            val application = context.applicationContext
            instance?.takeIf { it.context === application } ?: EventDatabase(
                application,
                BatchedEventDatabase().apply {
                    init(
                        DatabaseConfiguration(
                            application, "caterpillar_events.db", FrameworkSQLiteOpenHelperFactory(),
                            RoomDatabase.MigrationContainer(), null, false, RoomDatabase.JournalMode.TRUNCATE,
                            ArchTaskExecutor.getIOThreadExecutor(), false, null
                        )
                    )
                },
                application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            ).also { instance = it }
        }
    }
}
