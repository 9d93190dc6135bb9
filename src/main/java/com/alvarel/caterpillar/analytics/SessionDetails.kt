package com.alvarel.caterpillar.analytics

import java.util.UUID

/**
 * The session: what the device and app are, and the id every event of the session carries.
 */
data class SessionDetails(
    val appId: String,
    val deviceLog: DeviceLog,
    val timezone: TimezoneInfo,
    val appVersion: AppVersionInfo,
    val sessionId: String
) {
    companion object {
        /**
         * Starts a session: each call gets a new random session id.
         */
        fun start(appId: String, deviceLog: DeviceLog, timezone: TimezoneInfo, appVersion: AppVersionInfo) =
            SessionDetails(appId, deviceLog, timezone, appVersion, UUID.randomUUID().toString())
    }
}
