package com.alvarel.caterpillar.analytics.implementation.scheduled_reader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.alvarel.caterpillar.analytics.SessionDetails
import com.alvarel.caterpillar.analytics.EventPayload
import com.alvarel.caterpillar.analytics.EventRemoteSource
import com.alvarel.caterpillar.analytics.HealthReportJob
import com.alvarel.caterpillar.analytics.JobResult
import com.alvarel.caterpillar.analytics.SignalBatch
import com.alvarel.caterpillar.analytics.implementation.room.EventDatabase
import com.google.gson.Gson

/**
 * Sends the stored events of the session given in its input ("session_details", "app_id").
 */
class EventSyncWork(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * Drops events that have already failed 10 times, sends the session, then each pending event
     * once: a sent event is deleted, a failed one is counted a retry and waits for the next run,
     * which WorkManager starts again after its back-off.
     */
    override suspend fun doWork(): Result {
        val startedAt = System.currentTimeMillis()
        val appId = inputData.getString("app_id") ?: return Result.failure()
        val session = Gson().fromJson(inputData.getString("session_details"), SessionDetails::class.java)
        val remote = EventRemoteSource.getInstance()
        val dao = EventDatabase.provide(applicationContext).eventDao()
        dao.deleteOldEvents(startedAt)
        var result = remote.sendSignal(appId, id.toString(), SignalBatch(session))
        var failed = false
        while (true) {
            val event = dao.getNextPendingEvent(System.currentTimeMillis()) ?: break
            dao.markEventStatusWithTimestamp(event.id, System.currentTimeMillis())
            result = remote.sendEvent(id.toString(), EventPayload(id.toString(), event.payload))
            if (result is JobResult.Success) {
                dao.deleteEvent(event)
            } else {
                dao.updateEventStatus(event.id, System.currentTimeMillis())
                failed = true
            }
        }
        HealthReportJob(remote, id.toString(), System.currentTimeMillis() - startedAt, result).reportHealth()
        return if (failed) Result.retry() else Result.success()
    }
}
