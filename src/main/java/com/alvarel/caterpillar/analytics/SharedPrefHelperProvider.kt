/*
 * Builds a SharedPrefHelper over the private caterpillar_analytics preferences file.
 */
package com.alvarel.caterpillar.analytics

import android.content.Context

object SharedPrefHelperProvider {
    fun get(context: Context) =
        SharedPrefHelper(context.getSharedPreferences("caterpillar_analytics", Context.MODE_PRIVATE))
}
