/*
 * Forwards phone notifications and media playback changes to a connected Reflex-family band or
 * watch. Posted notifications go into a deque that a main-thread coroutine drains one at a time.
 * Each one is filtered by user settings, flags, category and call packages, de-duplicated against
 * database rows, then sent by dispatchToDevices through the helper for the stored band's product
 * code. In parallel, the service registers a MediaControllerCallback on every active media
 * session. Those callbacks keep the shared currentPlaying state and the stored playingMusic in
 * step, and push song text, duration and position to the device.
 */
package caldabex.reflex.background

import app.sync.BreatheUtils
import app.sync.DeviceSyncManager
import app.sync.OtherCommandQueueHandler
import app.sync.DeviceSync as Reflex2Helper
import app.sync.Reflex3SyncHelper
import app.sync.ReflexEasyTechHelper
import app.sync.ReflexHelloHelper
import app.sync.ReflexDafitHelper as ReflexPlayHelper
import app.sync.ReflexPlayPlusHelper
import app.sync.ReflexVibeHelper
import app.sync.ReflexVox2Helper
import app.sync.TitanSmartTalkSHelper

import android.app.Notification
import android.content.ComponentName
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import app.sync2.exceptionText
import app.sync2.flagsOf
import app.sync2.isOlderThanFiveDays
import app.sync2.removeUnsupportedChars

import app.bluetooth.comm.BluetoothCommManager as CommunicationManager

import app.util2.CommonUtils

import app.media.MediaKeyController

import app.watch.WatchCommander

import app.response.ProductRepository

import caldabex.reflex.NotificationSetting
import caldabex.reflex.db.AppDatabase

import app.codes.Codes

import device.protocol.CharacteristicParser

import app.model2.CurrentPlaying
import app.model2.currentPlaying

import app.commands.ShareAppCatalog

import app.commands2.SocialAppPackages

import java.util.Date
import java.util.Objects
import java.util.concurrent.LinkedBlockingDeque

import device.protocol.CharacteristicParser as CharacteristicDispatcher
import app.ble.DeviceConfig2
import app.ble.ConfigWriteRequest2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.logging.LogLevel
import app.logging.Logger2 as Logger

import app.storage.AppNotificationDao

import api.request.AppNotification

import app.camera2.Clock

import app.dashboard.data.ReflexPreferences

import app.core.model.DeviceModel

/**
 * The system binds this as a notification listener and also calls it back when the set of active
 * media sessions changes, so both notifications and media controllers come in through this one
 * object.
 */
class NotificationService : NotificationListenerService(), MediaSessionManager.OnActiveSessionsChangedListener {

    /**
     * Taken from the database singleton when the service is constructed; processHead reads and
     * writes de-duplication rows through it.
     */
    var notificationDao: AppNotificationDao = AppDatabase.getInstance().eventDao()
    /**
     * A notification carrying any of these flag bits is dropped unless its category is "Call";
     * hasSkipFlag compares the list produced by flagsOf against this array.
     */
    val skipFlags = arrayOf<Int>(
        Notification.FLAG_ONGOING_EVENT,
        Notification.FLAG_NO_CLEAR,
        Notification.FLAG_INSISTENT,
        Notification.FLAG_FOREGROUND_SERVICE,
        Notification.FLAG_GROUP_SUMMARY,
    )

    /**
     * Categories compared by exact string match in processHead; a notification in one of them is
     * dropped, again only outside the "Call" branch.
     */
    val ignoredCategories = arrayOf(
        Notification.CATEGORY_ALARM,
        Notification.CATEGORY_PROGRESS,
        Notification.CATEGORY_ERROR,
        Notification.CATEGORY_TRANSPORT,
        Notification.CATEGORY_SYSTEM,
        Notification.CATEGORY_SERVICE,
        Notification.CATEGORY_NAVIGATION
    )

    /**
     * Set by onActiveSessionsChanged to the callback of the last controller in the list, or null
     * when there are none.
     */
    var mediaCallback: MediaControllerCallback? = null

    /**
     * Holds every registered callback so onActiveSessionsChanged can unregister each from its own
     * controller before registering new ones.
     */
    private val mediaCallbacks = mutableListOf<MediaControllerCallback>()

    /**
     * One instance per active media controller; it reacts to that controller's playback and
     * metadata changes and updates the global currentPlaying.
     */
    class MediaControllerCallback(
        val controller: MediaController,
    ) : MediaController.Callback() {
        // A null state is ignored. Otherwise the playing flag is read from the controller's
        // current playbackState, not from the state argument.
        override fun onPlaybackStateChanged(state: PlaybackState?) {
            if (state == null) return
            val isPlaying = MediaKeyController.instance.isPlaying(controller.playbackState)
            // When a different app starts playing, currentPlaying is replaced by a fresh entry for
            // that package and its metadata is pushed. In every other case, including the same app
            // resuming or any app pausing, only play/pause is dispatched.
            if (isPlaying && currentPlaying?.appId != controller.packageName) {
                currentPlaying = CurrentPlaying(controller.packageName)
                controller.metadata?.let { metadata -> MediaKeyController.instance.onMetadataChanged(metadata, isPlaying) }
            } else {
                MediaKeyController.instance.dispatchPlayPause(isPlaying)
            }
            // Only a playing session sends track data to the device; the product code of the
            // stored band picks the branch, and an empty code matches neither.
            if (isPlaying) {
                val position = state.position
                val productCode = ReflexPreferences.reflexBand?.productCode ?: ""
                val playingMusic = ReflexPreferences.playingMusic
                when {
                    DeviceModel.isReflexWatch(productCode) -> {
                        playingMusic?.let { music ->
                            if (isOlderThanFiveDays(Date(music.createdOn))) {
                                DeviceSyncManager.instance.sendNotificationText(
                                    music.artistName.replace("-", ""),
                                    music.songName.replace("-", "")
                                )
                            }
                            // Duration is stored in milliseconds and sent in seconds, for example
                            // 215000 becomes 215.0.
                            DeviceSyncManager.instance.sendDuration(music.duration / 1000f)
                            music.createdOn = Date().time
                            ReflexPreferences.playingMusic = music
                        }
                        // Position goes from milliseconds to seconds as text, for example 83500
                        // becomes "83.5", whose four UTF-8 bytes land at packet indices 3 to 6.
                        val positionText = (position / 1000f).toString()
                        val callback = BreatheUtils()
                        // requireNonNull throws a NullPointerException with this message if no
                        // communication manager exists. The position packet is sent only while it
                        // reports a connection and the connected device itself is also a Reflex
                        // watch.
                        if (Objects.requireNonNull(CommunicationManager.current, "Communication manager is not initialized.").isConnected()) {
                            if (DeviceModel.isReflexWatch(
                                    Objects.requireNonNull(CommunicationManager.current, "Communication manager is not initialized.")
                                        .connectedProductCode()
                                )
                            ) {
                                // The same request object goes into the write wrapper and, with
                                // its callback attached, into the WatchCommander queue.
                                val request = DeviceConfig2()
                                // Command header followed by the position text from index 3
                                val packet = byteArrayOf(
                                    1, 31, Codes.textTypes[2], 0, 0, 0, 0, 0, 0, 0,
                                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0
                                )
                                val bytes = positionText.toByteArray(Charsets.UTF_8)
                                var offset = 3
                                for (byte in bytes) {
                                    packet[offset] = byte
                                    offset++
                                }
                                Objects.requireNonNull(CommunicationManager.current, "Communication manager is not initialized.")
                                    .write(ConfigWriteRequest2(packet, request))
                                println(packet)
                                request.callback = callback
                                WatchCommander.instance.enqueue(request)
                            }
                        }
                    }

                    // For Reflex 2 only the song name is sent, and only when the stored entry is
                    // stale; its timestamp is refreshed before sending so the next playing update
                    // skips it.
                    DeviceModel.isReflex2(productCode) && playingMusic != null -> {
                        if (isOlderThanFiveDays(Date(playingMusic.createdOn))) {
                            playingMusic.createdOn = Clock.currentTimeMillis()
                            ReflexPreferences.playingMusic = playingMusic
                            Reflex2Helper.instance.sendText(playingMusic.songName)
                        }
                    }
                }
            }
        }

        // Ignores metadata from any controller other than the app recorded in currentPlaying, so
        // only the current player updates the device.
        override fun onMetadataChanged(metadata: MediaMetadata?) {
            metadata ?: return
            if (currentPlaying?.appId != controller.packageName) return
            val helper = MediaKeyController.instance
            val isPlaying = helper.isPlaying(controller.playbackState)
            // If title and artist both match the stored values, the track is the same. Then only
            // play/pause is dispatched, and only when the stored playing flag equals the current
            // one. Any title or artist difference pushes the full metadata.
            if (currentPlaying != null && currentPlaying?.title == helper.getMetadataText(metadata, MediaMetadata.METADATA_KEY_TITLE)) {
                if (currentPlaying?.artist == helper.getMetadataText(metadata, MediaMetadata.METADATA_KEY_ARTIST)) {
                    val playing = currentPlaying
                    if (playing == null || isPlaying == playing.isPlaying) {
                        helper.dispatchPlayPause(isPlaying)
                    }
                } else {
                    helper.onMetadataChanged(metadata, isPlaying)
                }
            } else {
                helper.onMetadataChanged(metadata, isPlaying)
            }
            // The new title, artist and playing flag are stored after the comparison above, so the
            // next callback compares against this update.
            currentPlaying?.title = helper.getMetadataText(metadata, MediaMetadata.METADATA_KEY_TITLE)
            currentPlaying?.artist = helper.getMetadataText(metadata, MediaMetadata.METADATA_KEY_ARTIST)
            currentPlaying?.isPlaying = isPlaying
        }
    }

    override fun onCreate() {
        super.onCreate()
        Logger.log("NOTIFICATION_BINDING Notification SERVICE onCreate()")
        setupMediaSessionController()
    }

    /**
     * Reads the secure setting listing enabled notification listeners and checks it for this
     * package name. Only then does it register for session changes and load the current sessions,
     * since getActiveSessions needs listener access. Errors while reading the setting count as
     * "not enabled"; errors while registering are only logged.
     */
    fun setupMediaSessionController() {
        val resolver = contentResolver
        val packageName = applicationContext.packageName
        var isListenerEnabled = false
        try {
            val listeners = Settings.Secure.getString(resolver, "enabled_notification_listeners")
            if (listeners != null) {
                isListenerEnabled = listeners.contains(packageName, false)
            }
        } catch (e: Exception) {
            // treated as not enabled
        }
        if (isListenerEnabled) {
            try {
                (getSystemService(MEDIA_SESSION_SERVICE) as MediaSessionManager).run {
                    val component = ComponentName(this@NotificationService, NotificationService::class.java)
                    // add listener to monitor media session changes
                    addOnActiveSessionsChangedListener(this@NotificationService, component)
                    val controllers = getActiveSessions(component)
                    // Calls the change handler directly so callbacks are attached to sessions that
                    // were already active before registration.
                    onActiveSessionsChanged(controllers)
                }
            } catch (e: Exception) {
                Logger.log("MEDIA_SONG_maySetupMediaSessionController=${e.exceptionText}")
            }
        }
    }

    /**
     * Stores the receive time in preferences and refreshes the media session wiring. It then
     * queues the notification and starts the drain loop if none is running.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val now = Clock.currentTimeMillis()
        val preferences = ReflexPreferences.prefs
        preferences.edit().putLong("pref_last_notification_received_time", now).apply()
        Logger.log("lastNotificationReceivedTime = ${preferences.getLong("pref_last_notification_received_time", 0L)}")
        setupMediaSessionController()
        processingCoroutine.add(sbn)
        resumeProcessing()
    }

    /**
     * Removal only refreshes the media session wiring; nothing is taken out of the queue.
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        setupMediaSessionController()
    }

    /**
     * Every stored callback is unregistered from its own controller, then a new one is registered
     * per controller. mediaCallback ends up holding only the last one registered.
     */
    override fun onActiveSessionsChanged(controllers: MutableList<MediaController>?) {
        // Unregistering first keeps a controller from collecting a second callback each time this
        // runs.
        mediaCallbacks.forEach { it.controller.unregisterCallback(it) }
        mediaCallbacks.clear()
        mediaCallback = null
        // A null list leaves no callbacks registered. Any controller found playing becomes
        // currentPlaying, so with several playing the last one in the list wins.
        controllers?.forEach { controller ->
            if (MediaKeyController.instance.isPlaying(controller.playbackState)) {
                currentPlaying = CurrentPlaying(controller.packageName)
            }
            val callback = MediaControllerCallback(controller)
            mediaCallback = callback
            mediaCallbacks.add(callback)
            controller.registerCallback(callback)
        }
    }

    /**
     * Sends one filtered notification to whichever device model the stored band's product code
     * matches first, in the order of the branches below. Each branch maps the package to a device
     * app id through its own package table, keeping the second part of the last matching key. If
     * no table matches, it falls back to a fixed id for the default messaging app.
     */
    private fun dispatchToDevices(sbn: StatusBarNotification, title: String, stringText: String) {
        when {
            DeviceModel.isReflex2(ReflexPreferences.reflexBand?.productCode) -> {
                var appId = -1
                for ((key, packages) in ProductRepository.appPackages()) {
                    if (packages.contains(sbn.packageName)) {
                        appId = key.second
                    }
                }
                if (appId == -1) {
                    val defaultMessageAppId = ReflexPreferences.defaultMessageAppId
                    if (defaultMessageAppId != null && sbn.packageName.equals(defaultMessageAppId, ignoreCase = true)) {
                        // default messaging app
                        appId = 18
                    }
                }
                // Only Reflex 2 skips sending when no id was found. Every other branch sends even
                // when appId is still -1.
                if (appId > 0) {
                    Reflex2Helper.instance.sendNotification(title, ": $stringText", appId)
                    Logger.log("Notification: id-${sbn.id} sent to Reflex 2")
                }
            }

            // Reflex 3, the watch and Talk S pass the text without a prefix, while Reflex 2 adds
            // ": " and the ShareAppCatalog-based models add ":".
            DeviceModel.isReflex3(ReflexPreferences.reflexBand?.productCode) -> {
                var appId = -1
                for ((key, packages) in CharacteristicParser.appPackages()) {
                    if (packages.contains(sbn.packageName)) {
                        appId = key.second
                    }
                }
                if (appId == -1) {
                    val defaultMessageAppId = ReflexPreferences.defaultMessageAppId
                    if (defaultMessageAppId != null && sbn.packageName.equals(defaultMessageAppId, ignoreCase = true)) {
                        appId = 1
                    }
                }
                Reflex3SyncHelper.instance.sendNotification(title, stringText, appId)
                Logger.log("Notification: id-${sbn.id} sent to Reflex 3")
            }

            DeviceModel.isReflexWatch(ReflexPreferences.reflexBand?.productCode) -> {
                var appId = -1
                for ((key, packages) in CharacteristicDispatcher.appPackages()) {
                    if (packages.contains(sbn.packageName)) {
                        appId = key.second
                    }
                }
                if (appId == -1) {
                    val defaultMessageAppId = ReflexPreferences.defaultMessageAppId
                    if (defaultMessageAppId != null && sbn.packageName.equals(defaultMessageAppId, ignoreCase = true)) {
                        appId = 1
                    }
                }
                DeviceSyncManager.instance.sendMessageNotification(appId, title, stringText)
                Logger.log("Notification: id-${sbn.id} sent to Reflex Watch")
            }

            // EasyTech uses its own social package table and the fallback id 3.
            DeviceModel.isEasyTech(ReflexPreferences.reflexBand?.productCode) -> {
                var appId = -1
                for ((key, packages) in SocialAppPackages.appPackages()) {
                    if (packages.contains(sbn.packageName)) {
                        appId = key.second
                    }
                }
                if (appId == -1) {
                    val defaultMessageAppId = ReflexPreferences.defaultMessageAppId
                    if (defaultMessageAppId != null && sbn.packageName.equals(defaultMessageAppId, ignoreCase = true)) {
                        appId = 3
                    }
                }
                ReflexEasyTechHelper.instance.sendNotification(title, stringText, appId)
                Logger.log("Notification: id-${sbn.id} sent to EasyTech")
            }

            DeviceModel.isTitanSmartTalkS(ReflexPreferences.reflexBand?.productCode) -> {
                var appId = -1
                for ((key, packages) in CharacteristicDispatcher.appPackages()) {
                    if (packages.contains(sbn.packageName)) {
                        appId = key.second
                    }
                }
                if (appId == -1) {
                    val defaultMessageAppId = ReflexPreferences.defaultMessageAppId
                    if (defaultMessageAppId != null && sbn.packageName.equals(defaultMessageAppId, ignoreCase = true)) {
                        appId = 1
                    }
                }
                TitanSmartTalkSHelper.instance.sendNotification(title, stringText, appId)
                Logger.log("Notification: id-${sbn.id} sent to talk s")
            }

            DeviceModel.isReflexPlay(ReflexPreferences.reflexBand?.productCode) -> {
                var appId = -1
                // From here on, the package table comes from ShareAppCatalog, keyed by this
                // branch's model constant, and the text is prefixed with ":".
                for ((key, packages) in ShareAppCatalog.Companion.packagesFor(DeviceModel.REFLEX_PLAY)) {
                    if (packages.contains(sbn.packageName)) {
                        appId = key.second
                    }
                }
                if (appId == -1) {
                    val defaultMessageAppId = ReflexPreferences.defaultMessageAppId
                    if (defaultMessageAppId != null && sbn.packageName.equals(defaultMessageAppId, ignoreCase = true)) {
                        appId = 1
                    }
                }
                ReflexPlayHelper.instance.sendNotification(title, ":$stringText", appId)
                Logger.log("Notification: id-${sbn.id} sent to dafit")
            }

            DeviceModel.isReflexHello(ReflexPreferences.reflexBand?.productCode) -> {
                var appId = -1
                for ((key, packages) in ShareAppCatalog.Companion.packagesFor(DeviceModel.REFLEX_HELLO)) {
                    if (packages.contains(sbn.packageName)) {
                        appId = key.second
                    }
                }
                if (appId == -1) {
                    val defaultMessageAppId = ReflexPreferences.defaultMessageAppId
                    if (defaultMessageAppId != null && sbn.packageName.equals(defaultMessageAppId, ignoreCase = true)) {
                        appId = 1
                    }
                }
                ReflexHelloHelper.instance.sendNotification(title, ":$stringText", appId)
                Logger.log("Notification: id-${sbn.id} sent to dafit")
            }

            DeviceModel.isReflexVibe(ReflexPreferences.reflexBand?.productCode) -> {
                var appId = -1
                for ((key, packages) in ShareAppCatalog.Companion.packagesFor(DeviceModel.REFLEX_VIBE)) {
                    if (packages.contains(sbn.packageName)) {
                        appId = key.second
                    }
                }
                if (appId == -1) {
                    val defaultMessageAppId = ReflexPreferences.defaultMessageAppId
                    if (defaultMessageAppId != null && sbn.packageName.equals(defaultMessageAppId, ignoreCase = true)) {
                        appId = 1
                    }
                }
                ReflexVibeHelper.instance.sendNotification(title, ":$stringText", appId)
                Logger.log("Notification: id-${sbn.id} sent to dafit")
            }

            DeviceModel.isReflexVox2(ReflexPreferences.reflexBand?.productCode) -> {
                var appId = -1
                for ((key, packages) in ShareAppCatalog.Companion.packagesFor(DeviceModel.REFLEX_VOX2)) {
                    if (packages.contains(sbn.packageName)) {
                        appId = key.second
                    }
                }
                if (appId == -1) {
                    val defaultMessageAppId = ReflexPreferences.defaultMessageAppId
                    if (defaultMessageAppId != null && sbn.packageName.equals(defaultMessageAppId, ignoreCase = true)) {
                        appId = 1
                    }
                }
                ReflexVox2Helper.instance.sendNotification(title, ":$stringText", appId)
                Logger.log("Notification: id-${sbn.id} sent to dafit")
            }

            DeviceModel.isReflexPlayPlus(ReflexPreferences.reflexBand?.productCode) -> {
                var appId = -1
                for ((key, packages) in ShareAppCatalog.Companion.packagesFor(DeviceModel.REFLEX_PLAY_PLUS)) {
                    if (packages.contains(sbn.packageName)) {
                        appId = key.second
                    }
                }
                if (appId == -1) {
                    val defaultMessageAppId = ReflexPreferences.defaultMessageAppId
                    if (defaultMessageAppId != null && sbn.packageName.equals(defaultMessageAppId, ignoreCase = true)) {
                        appId = 1
                    }
                }
                ReflexPlayPlusHelper.instance.sendNotification(title, ":$stringText", appId)
                Logger.log("Notification: id-${sbn.id} sent to dafit")
            }

            DeviceModel.isTitanSmartTalk(ReflexPreferences.reflexBand?.productCode) -> {
                var appId = -1
                for ((key, packages) in ShareAppCatalog.Companion.packagesFor(DeviceModel.TITAN_SMART_TALK)) {
                    if (packages.contains(sbn.packageName)) {
                        appId = key.second
                    }
                }
                if (appId == -1) {
                    val defaultMessageAppId = ReflexPreferences.defaultMessageAppId
                    if (defaultMessageAppId != null && sbn.packageName.equals(defaultMessageAppId, ignoreCase = true)) {
                        appId = 1
                    }
                }
                OtherCommandQueueHandler.instance.sendNotification(title, ":$stringText", appId)
                Logger.log("Notification: id-${sbn.id} sent to dafit")
            }
        }
    }

    /**
     * Pending notifications in arrival order. The head is only peeked while it is being processed
     * and is polled when processHead finishes with it.
     */
    val processingCoroutine = LinkedBlockingDeque<StatusBarNotification>()

    /**
     * True while a drain loop is running, so a notification that arrives mid-processing only joins
     * the deque and does not start a second loop.
     */
    var processing = false

    /**
     * Starts the loop only when it is idle and there is work; the running loop picks up later
     * arrivals by itself.
     */
    fun resumeProcessing() {
        if (!processing && processingCoroutine.isNotEmpty()) {
            processing = true
            processNotificationQueue()
        }
    }

    /**
     * Each step launches a new coroutine on the main dispatcher, peeks the head, and either
     * processes it or, when empty, clears the flag and re-checks for work.
     */
    fun processNotificationQueue() {
        CoroutineScope(Dispatchers.Main).launch {
            val foo = processingCoroutine.peek()
            if (foo == null) {
                processing = false
                resumeProcessing()
            } else processHead(foo)
        }
    }

    /**
     * True if any of skipFlags appears in the given list of flag values.
     */
    fun hasSkipFlag(flags: List<Int>): Boolean {
        return skipFlags.any { skipFlag -> flags.contains(skipFlag) }
    }

    /**
     * Exact package match against the default call app and the two telecom packages listed.
     */
    fun isCallPackage(packageName: String): Boolean {
        return listOf(
            ReflexPreferences.defaultCallAppId ?: "",
            "com.android.server.telecom",
            "com.android.incallui",
        ).indexOf(packageName) != -1
    }

    /**
     * Names the Snapchat and Telegram notifications, matched exactly on title or text, that are
     * sent again even when their text repeats a stored row. Any other package gives false.
     */
    fun isExcludedNotification(
        packageName: String?,
        title: String?,
        text: CharSequence?,
    ): Boolean {
        return when (packageName) {
            "com.snapchat.android" -> when (title) {
                "sent a chat" -> true
                else -> text == "sent a chat"
            }
            "org.telegram.messenger" -> when (title) {
                "Telegram Call" -> true
                "Missed Call" -> true

                else -> text == "Telegram Call" || text == "Missed Call"
            }

            else -> false
        }
    }

    /**
     * Every exit path polls the head and calls processNotificationQueue. A path that returned
     * without both would leave processing true and stall the queue. Checks run in order: settings
     * and band, blocked packages, the Reflex 2 SMS block, text extraction, call and category
     * filters, de-duplication, then dispatch.
     */
    private suspend fun processHead(sbn: StatusBarNotification) {
        // When no setting is stored, a default NotificationSetting is used; its enable value
        // decides whether anything is sent.
        val notificationSetting = ReflexPreferences.notificationSetting ?: NotificationSetting()
        if (!notificationSetting.enable || ReflexPreferences.reflexBand == null) {
            processingCoroutine.poll()
            processNotificationQueue()
            return
        }
        val extras = sbn.notification.extras
        if (notificationSetting.blocked.contains(sbn.packageName)) {
            processingCoroutine.poll()
            processNotificationQueue()
            return
        }
        if (DeviceModel.isReflex2(ReflexPreferences.reflexBand?.productCode)) {
            val defaultMessageAppId = ReflexPreferences.defaultMessageAppId
            // For Reflex 2 the default messaging app is blocked by the "SMS" entry in the blocked
            // list, not by its package name.
            if (defaultMessageAppId != null && sbn.packageName == defaultMessageAppId && notificationSetting.blocked.contains("SMS")) {
                processingCoroutine.poll()
                processNotificationQueue()
                Logger.log("Blocked Notification: id-${sbn.id}, package-${sbn.packageName}, Flags-${sbn.notification.flags}, Category-${sbn.notification.category}")
                return
            }
        }
        // reads every extra once
        for (key in extras.keySet()) {
            Objects.toString(extras.get(key))
        }
        var title: String
        var text: CharSequence
        try {
            // The title is used only when the extra is a plain String, so a styled CharSequence
            // title becomes an empty string; a missing text becomes an empty string.
            title = if (extras["android.title"] is String) extras.getString("android.title") ?: "" else ""
            text = extras.getCharSequence("android.text") ?: ""
        } catch (e: Exception) {
            processingCoroutine.poll()
            processNotificationQueue()
            return
        }
        try {
            // If filtering throws, the unfiltered title and text are kept and the failure message
            // is logged.
            val filteredText = removeUnsupportedChars(text.toString())
            val filteredTitle = removeUnsupportedChars(title)
            Logger.log("Notification: id-${sbn.id}, package-${sbn.packageName}, title-$title, text-$text, flags-${sbn.notification.flags}, " +
                    "filteredTitle-$filteredTitle ,filteredText-$filteredText")
            text = filteredText
            title = filteredTitle
        } catch (e: Exception) {
            Logger.log("Notification: id-${sbn.id}, package-${sbn.packageName}, title-$title, text-$text, flags-${sbn.notification.flags}, " +
                    "filteredText-${e.message ?: ""}")
        }
        val stringText = text.toString()
        // Category comparison ignores case, so the platform value "call" matches "Call".
        val category = try { sbn.notification?.category ?: "" } catch (e: Exception) { "" }
        // In the call branch, notifications from call packages are dropped, missed calls and
        // ongoing calls alike. Calls from any other package skip the flag and category filters and
        // go on to de-duplication.
        if (category.equals("Call", ignoreCase = true)) {
            Logger.log("Notification: id-${sbn.id}, Third Party App Call package-${sbn.packageName}, title-$title, " +
                    "text-$text, flags-${sbn.notification.flags}")
            if (isCallPackage(sbn.packageName) && (title.contains("Missed Call", true) || stringText.contains("Missed Call", true) ||
                        title.contains("MissedCall", true) || stringText.contains("MissedCall", true))) {
                Logger.log("Cancelling Notification: id-${sbn.id}, Third Party App Call Missed Call package-${sbn.packageName}, title-$title, " +
                        "text-$text, flags-${sbn.notification.flags}", LogLevel.WARNING)
                processingCoroutine.poll()
                processNotificationQueue()
                return
            }
            if (isCallPackage(sbn.packageName)) {
                Logger.log("Cancelling Notification: id-${sbn.id}, Third Party App Call Considering as GSM call package-${sbn.packageName}, title-$title, " +
                        "text-$text, flags-${sbn.notification.flags}", LogLevel.WARNING)
                processingCoroutine.poll()
                processNotificationQueue()
                return
            }
        } else {
            // Outside the call branch, notifications with skip flags or ignored categories are
            // dropped first, then call-package notifications.
            if (hasSkipFlag(sbn.notification.flags.flagsOf()) || ignoredCategories.contains(category)) {
                processingCoroutine.poll()
                processNotificationQueue()
                return
            }
            if (isCallPackage(sbn.packageName)) {
                Logger.log("Cancelling Notification: id-${sbn.id}, Third Party App Call Considering as GSM call package-${sbn.packageName}, title-$title, " +
                        "text-$text, flags-${sbn.notification.flags}", LogLevel.WARNING)
                processingCoroutine.poll()
                processNotificationQueue()
                return
            }
        }
        // The row key is the hash of package and title joined. For example, package "a.b" with
        // title "Hi" hashes "a.bHi". The text hash is stored alongside it to spot repeats.
        val removeMultipleProcess = (sbn.packageName + title).hashCode()
        val removeMultipleText = text.hashCode()
        val appNotification = notificationDao.getByKey(removeMultipleProcess)
        // A known key always has its row rewritten with the new text hash and time. Excluded
        // notifications are sent anyway, a repeated text hash is dropped, and a changed text is
        // sent.
        if (appNotification != null) {
            val storedTextHash = appNotification.textHash
            notificationDao.update(AppNotification(removeMultipleProcess, removeMultipleText, CommonUtils.newEnglishCalendar().timeInMillis))
            if (isExcludedNotification(sbn.packageName, title, text)) {
                Logger.log("Notification: id-${sbn.id}, Has exception, package-${sbn.packageName}, title-$title, " +
                        "text-$text, flags-${sbn.notification.flags}")
            } else if (storedTextHash == removeMultipleText) {
                Logger.log("Notification: id-${sbn.id}, Duplicate Notification, package-${sbn.packageName}, title-$title, " +
                        "text-$text, flags-${sbn.notification.flags}")
                notificationDao.update(AppNotification(removeMultipleProcess, removeMultipleText, CommonUtils.newEnglishCalendar().timeInMillis))
                processingCoroutine.poll()
                processNotificationQueue()
                return
            }
        } else {
            // A first-seen package and title pair is recorded and then sent.
            notificationDao.insert(AppNotification(removeMultipleProcess, removeMultipleText, CommonUtils.newEnglishCalendar().timeInMillis))
        }
        // Dispatch happens before the head is removed, so the notification stays at the head of
        // the deque until sending returns.
        dispatchToDevices(sbn, title, stringText)
        processingCoroutine.poll()
        processNotificationQueue()
    }

}
