/*
 * Version code, nullable version name and package name of the host app.
 */
package com.alvarel.caterpillar.analytics

data class AppVersionInfo(val versionCode: Int, val versionName: String?, val packageName: String)
