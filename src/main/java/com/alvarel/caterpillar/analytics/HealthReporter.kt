/*
 * Sends one health report and returns its outcome as a JobResult.
 */
package com.alvarel.caterpillar.analytics

interface HealthReporter {
    suspend fun reportHealth(): JobResult
}
