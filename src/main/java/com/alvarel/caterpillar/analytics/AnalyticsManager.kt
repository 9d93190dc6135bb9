/*
 * Tracks app analytics for one host app: constructing it starts a session on a background
 * coroutine, which collects device and session details, builds a one-time sync work request
 * carrying them, hooks activity lifecycle callbacks and records session_start (and first_open when
 * flagged). logEvent rejects events until the session id is set, then merges user properties,
 * default parameters and event parameters through the transformer, saves the result to the
 * repository asynchronously and asks SyncWorkEnqueueJob to enqueue the sync work. Initializer
 * builds one shared instance from the default factories.
 */
package com.alvarel.caterpillar.analytics

import android.app.Application
import android.os.Bundle
import android.util.Log

import androidx.startup.AppInitializer
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer

import com.google.gson.Gson
import com.alvarel.caterpillar.analytics.client.main.IAnalytics
import com.alvarel.caterpillar.analytics.implementation.scheduled_reader.EventSyncWork

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnalyticsManager(
    private val application: Application,
    private val appKey: String,
    private val transformer: EventTransformer,
    private val repo: EventRepository,
    networkRepository: EventRemoteSource,
    private val sharedPrefHelper: SharedPrefHelper,
    internal val workManager: WorkManager,
    alarmScheduler: AlarmScheduler
) : IAnalytics {
    private val networkConstraint: Constraints =
        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    /**
     * Set only by startSession; whether it is initialized is the readiness flag checked by
     * isInitialized and logEvent.
     */
    private lateinit var sessionId: String
    private val scope = CoroutineScope(Dispatchers.Default)

    /*
    * This Lambda's instance would live throughout the lifecycle of the host App
    * */
    private val activityCallbacks = LifecycleTracker(LogEventLambda(this))
    /**
     * Merged into every recorded event; changes only affect events recorded after them, because
     * each payload is built at record time.
     */
    private var userProperties: Bundle? = Bundle()
    private var defaultParams: Bundle? = Bundle()
    /**
     * Null until startSession builds it; SyncWorkEnqueueJob enqueues nothing while it is null.
     */
    internal var syncWork: OneTimeWorkRequest? = null


    override fun defaultParameters(bundle: Bundle) {
        defaultParams = bundle
    }

    override fun isInitialized(): Boolean {
        return ::sessionId.isInitialized
    }

    override fun logEvent(key: String, bundle: Bundle) {
        if (!::sessionId.isInitialized) {
            Log.e(
                "HCMB_LOGGER",
                "Wait for SDK to initialize before sending events."
            )
            return
        }
        recordEvent(key, bundle)
        // Every logged event triggers an enqueue attempt on the background scope, so sync is
        // requested after each new event.
        scope.launch { SyncWorkEnqueueJob(this@AnalyticsManager).run() }
    }

    override fun removeUserProperty(key: String) {
        userProperties?.remove(key)
    }

    override fun setUserId(value: String) {
        userProperties?.putString("app_uid", value)
    }

    override fun setUserProperty(key: String, value: String) {
        userProperties?.putString(key, value)
    }

    /*
    * Collects the session details, prepares the sync work and records the session events.
    * */
    private suspend fun startSession() {
        // collectionEnabled is read here, once per session, as the ad-tracking setting; setting it
        // before initialize ensures it takes effect.
        val sessionDetails = DeviceInfoCollector.collectSessionDetails(
            context = application.applicationContext,
            allowAdTracking = collectionEnabled,
            prefStore = sharedPrefHelper
        )
        val workInput = Data.Builder()
            .putString("session_details", Gson().toJson(sessionDetails))
            .putString("app_id", appKey)
            .build()

        // Planned work to be done for current session
        syncWork = OneTimeWorkRequestBuilder<EventSyncWork>()
            .setId(WORKER_MAN_UNIQUE_SYNC_JOB_UUID)
            .setInputData(workInput)
            .build()
        // Assigned after syncWork and before the events below: recordEvent's coroutine reads
        // sessionId, and once this is set logEvent accepts events and expects syncWork to be
        // built.
        sessionId = sessionDetails.sessionId
        // Lifecycle callbacks reach logEvent through LogEventLambda, so registering only after
        // sessionId is set keeps their events from being rejected.
        application.registerActivityLifecycleCallbacks(activityCallbacks)
        recordEvent("session_start", Bundle().apply {
            putLong("at", System.currentTimeMillis())
        })
        // Marking first open done right after recording keeps later sessions from recording
        // first_open again.
        if (sharedPrefHelper.isFirstOpen()) {
            recordEvent("first_open", Bundle().apply {
                putLong("at", System.currentTimeMillis())
            })
            sharedPrefHelper.markFirstOpenDone()
        }
    }

    /**
     *  This launches coroutine to log events asynchronously to avoid Main thread being blocked
     * */
    private fun recordEvent(eventName: String, eventParams: Bundle) {
        // Null bundles fall back to empty ones, so the transformer always receives three bundles.
        val userProps = userProperties ?: Bundle()
        val defParams = defaultParams ?: Bundle()
        // Built synchronously, so property changes made after this call don't reach this event
        // even though saving happens later.
        val payload = transformer.transform(userProps, eventParams, defParams)
        scope.launch {
            repo.saveEvent(
                appKey = appKey, event = AnalyticsEvent(
                    name = eventName, sessionId = sessionId, payload = payload
                )
            )
        }
    }

    companion object {
        var collectionEnabled = true
        /**
         * Set by Initializer; stays null until initialize runs.
         */
        var instance: IAnalytics? = null

    }

    object Initializer {
        @JvmStatic
        fun initialize(context: Application, appId: String) {
            // Only the first call builds a manager; later calls, even with a different appId,
            // return without effect.
            if (instance != null) return
            val transformer = EventTransformerFactory
                .DefaultTransformerProvider
                .create()
            val repository = RoomEventRepository.Factory.create(context)
            val networkRepo = EventRemoteSource.getInstance()
            val sharedPrefHelper = SharedPrefHelperProvider.get(context)
            // Starts WorkManager as the manifest's InitializationProvider does on Android, for hosts
            // that start no providers (Robolectric); once started, this does nothing.
            AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)

            instance = AnalyticsManager(
                application = context,
                appKey = appId,
                transformer = transformer,
                repo = repository,
                networkRepository = networkRepo,
                sharedPrefHelper = sharedPrefHelper,
                workManager = WorkManager.getInstance(context),
                alarmScheduler = AlarmScheduler(context)
            )
        }
    }

    /**
     * Placed after all property initializers, so scope, callbacks and bundles exist before
     * startSession runs.
     */
    init {
        scope.launch {
            startSession()
        }
    }
}
