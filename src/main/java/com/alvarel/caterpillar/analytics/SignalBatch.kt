package com.alvarel.caterpillar.analytics

/**
 * Sent once per sync run, before the events: the session they belong to.
 */
data class SignalBatch(val session: SessionDetails)
