package com.alvarel.caterpillar.analytics

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.ads.identifier.AdvertisingIdClient
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.guava.await

object DeviceInfoCollector {

    /**
     * Builds the device log, using the advertising ID when allowed and a stored UUID otherwise.
     */
    suspend fun buildDeviceLog(
        context: Context,
        canCollectAdvId: Boolean,
        prefStore: PreferenceStore
    ): DeviceLog {
        // Any error from the advertising ID lookup falls back to the stored UUID, so the log
        // always carries an ID.
        val idValue = if (canCollectAdvId) {
            try {
                // await suspends until the library's future completes rather than blocking the
                // calling thread.
                AdvertisingIdClient.getAdvertisingIdInfo(context).await().id
            } catch (e: CancellationException) {
                // A cancelled coroutine stops here rather than carrying on with the stored ID.
                throw e
            } catch (e: Throwable) {
                loadOrCreateId(prefStore)
            }
        } else {
            loadOrCreateId(prefStore)
        }

        // dm joins manufacturer and model with a hyphen; os_v is the SDK level as a float, e.g. 34
        // becomes 34.0.
        return DeviceLog(
            dm = "${Build.MANUFACTURER}-${Build.MODEL}",
            os = Build.VERSION.RELEASE,
            osVersion = Build.VERSION.SDK_INT.toFloat(),
            advId = idValue
        )
    }

    /**
     * An empty stored ID counts as absent, so a UUID is created on first use and then reused.
     */
    fun loadOrCreateId(store: PreferenceStore): String {
        if (store.getId().isEmpty()) {
            store.setId(UUID.randomUUID().toString())
        }
        return store.getId()
    }

    /**
     * Collects the package name, device log, timezone and app version into one record.
     */
    suspend fun collectSessionDetails(context: Context, allowAdTracking: Boolean, prefStore: PreferenceStore): SessionDetails {
        val appId = context.packageName
        val deviceLog = buildDeviceLog(context, allowAdTracking, prefStore)
        val timezone = TimezoneInfo(TimeZone.getDefault().displayName)

        val versionInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
        val appVersion = AppVersionInfo(versionInfo.versionCode, versionInfo.versionName, context.packageName)

        return SessionDetails.start(appId, deviceLog, timezone, appVersion)
    }
}
