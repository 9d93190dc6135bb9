/*
 * Reports how long a job took and whether it succeeded, as one event_health_report event inside a
 * JSON list sent through the repository's sendEvent.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.Gson

class HealthReportJob(
    private val repository: EventRemoteSource,
    private val jobId: String,
    private val duration: Long,
    private val result: JobResult
) : HealthReporter {


    /**
     * Any result that is not Success is reported as failure, and the value returned is the outcome
     * of this send.
     */
    override suspend fun reportHealth(): JobResult {
        val params = mapOf(
            "duration" to duration.toString(),
            "result" to if (result is JobResult.Success) "success" else "failure"
        )
        val payload = Gson().toJson(
            listOf(
                AnalyticsEvent(
                    name = "event_health_report",
                    campaign_id = "",
                    params = params
                )
            )
        )
        return repository.sendEvent("event_health_report_job",EventPayload(jobId, payload))
    }

}
