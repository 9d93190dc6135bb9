package com.alvarel.caterpillar.analytics

import retrofit2.Callback

/**
 * Hands Retrofit's answer on to the wrapped callback.
 */
class CallbackAdapter<T>(callback: Callback<T>) : Callback<T> by callback
