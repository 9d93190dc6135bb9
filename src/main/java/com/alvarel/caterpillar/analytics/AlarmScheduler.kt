package com.alvarel.caterpillar.analytics

import android.content.Context

/**
 * Handed to AnalyticsManager at construction; nothing is scheduled through it.
 */
class AlarmScheduler(context: Context)
