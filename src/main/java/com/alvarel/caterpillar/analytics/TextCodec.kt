package com.alvarel.caterpillar.analytics

import android.util.Base64

/**
 * Base64 of the UTF-8 bytes, on one line, so any text travels as plain ASCII.
 */
object TextCodec {
    fun encode(text: String): String =
        Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
