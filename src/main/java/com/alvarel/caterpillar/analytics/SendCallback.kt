/*
 * Connects a Retrofit callback to a suspended coroutine: any HTTP response, even an error status,
 * resumes with Success, and only a failed call resumes with Failure.
 */
package com.alvarel.caterpillar.analytics

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendCallback(
    private val continuation: CancellableContinuation<JobResult>,
    private val jobId: String
) : Callback<Void> {
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        continuation.resume(JobResult.Success(jobId))
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        continuation.resume(JobResult.Failure(jobId))
    }
}
