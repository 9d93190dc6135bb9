package com.alvarel.caterpillar.analytics

/**
 * Keeps the device id used when the advertising id cannot be had.
 */
interface PreferenceStore {
    fun getId(): String

    fun setId(id: String)
}
