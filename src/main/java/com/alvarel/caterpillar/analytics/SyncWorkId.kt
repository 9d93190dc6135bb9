package com.alvarel.caterpillar.analytics

import java.util.UUID

/**
 * The fixed id of the session's sync work, so a sync still pending or running is found again.
 */
val WORKER_MAN_UNIQUE_SYNC_JOB_UUID: UUID = AnalyticsConstants.getAnalyticsUuid()
