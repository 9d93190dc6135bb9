package com.alvarel.caterpillar.analytics

/**
 * Enqueues the session's sync work only if nothing with the fixed id is still pending or running.
 * Finished or unknown work is enqueued again.
 * Finished work is pruned first, since WorkManager drops a request whose id it still holds.
 */
class SyncWorkEnqueueJob(private val analytics: AnalyticsManager) {
    suspend fun run() {
        val workInfoFuture =
            analytics.workManager.getWorkInfoById(WORKER_MAN_UNIQUE_SYNC_JOB_UUID)
        // A failed lookup counts as no pending work
        val workInfo = try {
            // Blocks the coroutine's thread until WorkManager answers.
            workInfoFuture.get()
        } catch (ex: Exception) {
            null
        }
        if (workInfo?.state != null && !workInfo.state.isFinished) {
            return
        }
        if (workInfo != null) analytics.workManager.pruneWork().result.get()
        // A null syncWork means the session isn't set up yet, so nothing is enqueued.
        analytics.syncWork?.also {
            analytics.workManager
                .beginWith(it)
                .enqueue()
        }

    }
}
