package com.alvarel.caterpillar.analytics

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AckCallback(
    private val continuation: CancellableContinuation<JobResult>,
    private val ackId: String
) : Callback<Void> {
    /**
     * As SendCallback: any HTTP response acknowledges the signal; only a transport failure gives
     * Failure.
     */
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        continuation.resume(JobResult.Success(ackId))
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        continuation.resume(JobResult.Failure(ackId))
    }
}
