/*
 * Builds one Retrofit API per instance over the backend URL, falling back to a loopback address on
 * port 8080 when the property is unset. Both POST calls take a raw RequestBody, and ids, keys and
 * the event text travel as headers.
 */
package com.alvarel.caterpillar.analytics

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The backend is the app's own: its base URL is the Java system property backend.url.
 */
class RetrofitClient {
    val api: Api = Retrofit.Builder()
        .baseUrl(System.getProperty("backend.url", "http://127.0.0.1:8080/"))
        .build()
        .create(Api::class.java)

    interface Api {
        @POST("analytics/signal")
        fun postSignal(
            @Header("X-Signal-Id") id: String,
            @Header("X-App-Key") appKey: String,
            @Body body: RequestBody
        ): Call<Void>

        @POST("analytics/event")
        fun postEvent(@Header("X-Event") reversedJson: String, @Body body: RequestBody): Call<Void>
    }
}
