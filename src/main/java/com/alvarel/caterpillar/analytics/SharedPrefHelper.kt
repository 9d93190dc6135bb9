package com.alvarel.caterpillar.analytics

import android.content.SharedPreferences

/**
 * The library's own preferences: the stored device id, and whether the app has been opened before.
 */
class SharedPrefHelper(private val preferences: SharedPreferences) : PreferenceStore {

    override fun getId(): String = preferences.getString("device_id", "") ?: ""

    override fun setId(id: String) {
        preferences.edit().putString("device_id", id).apply()
    }

    fun isFirstOpen(): Boolean = preferences.getBoolean("first_open", true)

    fun markFirstOpenDone() {
        preferences.edit().putBoolean("first_open", false).apply()
    }
}
