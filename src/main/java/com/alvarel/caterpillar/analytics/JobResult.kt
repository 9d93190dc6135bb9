/*
 * Outcome of a send, carrying the id of its job.
 */
package com.alvarel.caterpillar.analytics

sealed class JobResult(val jobId:String){
    class Success(jobId: String) :JobResult(jobId)
    class Failure(jobId: String) :JobResult(jobId)
}
