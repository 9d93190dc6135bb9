/*
 * Time zone, by display name alone, as carried in SessionDetails.
 */
package com.alvarel.caterpillar.analytics

data class TimezoneInfo(val displayName: String)
