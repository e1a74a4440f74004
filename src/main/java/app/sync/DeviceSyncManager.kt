/*
 * Pushes notifications, text, alarms and settings to a band and drives a queued phone-to-band sync
 * through WatchCommander, BluetoothCommManager and the shared CommandQueue. enqueueSyncCommands
 * fills CommandQueue with typed DataSyncCommands in a fixed order and asks the band for its
 * alarms. handleCommand turns a queued command into a band request with a listener, and completes
 * a rebuilt copy of the command at once when the request call returns false. Alarms run as a chain
 * on the main looper: two TreeMaps keyed by alarm id are drained lowest id first, and each
 * successful reply removes the alarm and posts the next step one second later. The nested
 * listeners complete their command when the band replies, some on any reply and some only on
 * Success.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.format.DateFormat
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import caldabex.reflex.AutoHeartRateSetting
import caldabex.reflex.Gender
import caldabex.reflex.Reflex
import caldabex.reflex.SedentarySetting
import caldabex.reflex.activity.OnboardingActivity
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.Alarm
import app.core.model.Binding
import app.core.model.DeviceModel
import app.core.model.NotificationModel
import app.core.model.SedentaryPeriod
import app.core.model.SedentaryReminder
import app.core.model.SlayBrightness
import app.core.model.UserProfile
import app.core.model.WeekDay
import app.ble.ClearMultiSportRequest
import app.ble.ClearMultiSportTask
import app.ble.DisplayTextTask
import app.ble.DurationTextRequest
import app.ble.EndSyncRequest
import app.ble.EndSyncTask
import app.ble.MultiSportDataRequest
import app.ble.MultiSportParser
import app.ble.NotificationTextCommitRequest
import app.ble.NotificationTextRequest
import app.ble.Notifications
import app.ble.RSSettings
import app.ble.SedentaryReadRequest
import app.ble.SedentaryReadTask
import app.ble.SettingCommand
import app.ble.SettingConfig
import app.ble.StepsTarget
import app.codes.Codes
import app.response.LegacySedentaryRequest
import app.response.LegacySedentaryTask
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.sync2.SyncCommandType
import app.sync2.heightInUnitSystem
import app.sync2.weightInUnitSystem
import app.settings.SettingsCallback
import app.util2.CommonUtils
import app.watch.Result
import app.watch.ResultListener
import app.watch.WatchCommander
import titan.commons.CoreMultiSport
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.text.Format
import java.util.Calendar
import java.util.Date
import java.util.Objects
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The only state kept between calls is the two alarm TreeMaps and the request counter; every other
 * method reads preferences and the WatchCommander and BluetoothCommManager singletons afresh on
 * each call.
 */
class DeviceSyncManager {
    val ioScope = CoroutineScope(Dispatchers.IO)
    val mainScope = CoroutineScope(Dispatchers.Main)
    /**
     * Starts at 0; requestCounter returns this same object, so both names see one count.
     */
    val requestIndex = AtomicInteger(0)
    /** The main-thread scope, as the sync callbacks name it. */
    val mainDispatcher get() = mainScope
    /** The count of pending request rounds, as the sync callbacks name it. */
    val requestCounter get() = requestIndex
    /**
     * First alarm queue, sent with type 0 inside AlarmConfig. It is keyed by alarmId, so
     * firstEntry always yields the lowest id and alarms go out in ascending id order.
     * processAlarms drains it before the second queue is touched.
     */
    var menstrualRequest =
        TreeMap<Int, Alarm>()
    /**
     * Second alarm queue, sent with type 1. reloadQueue replaces it with the stored alarm list,
     * and a later entry with the same alarmId overwrites an earlier one.
     */
    var mMenstrualRequest =
        TreeMap<Int, Alarm>()

    /**
     * Splits one notification into 18-byte packets: a header numbered 1, metadata numbered 2,
     * content chunks numbered from 4, and a timestamp numbered 3. They are passed in that list
     * order to WatchCommander.sendNotificationPacket, with no connection or model check here. The
     * method returns without waiting for any reply. phoneNumber and contactName are read only when
     * type is 29.
     */
    fun sendMessageNotification(
        type: Int,
        subtitle: String?,
        content: String,
        phoneNumber: String = "",
        contactName: String = ""
    ) {
        val packets = ArrayList<NotificationModel>()
        // A type of -1 goes out as 30; any other value, 29 included, is sent unchanged.
        val typeInArrayFormat = if (type == -1) 30 else type
        var contentLen = 0
        var contentBuffer: ByteArray? = null
        try {
            val notificationContent = content.toByteArray(Charset.forName("UTF-8"))
            val debugLog = StringBuilder()
            for (byteVal in notificationContent) {
                debugLog.append(String.format("", byteVal))
            }
            contentLen = notificationContent.size
            // Content is capped at 91 bytes and one zero byte is appended, so contentBuffer holds
            // between 1 and 92 bytes; "Hi" becomes the 3 bytes 'H', 'i', 0. contentLen, the capped
            // count without the zero, is what the header carries.
            if (contentLen > 91) contentLen = 91
            contentBuffer = ByteArray(contentLen + 1)
            for (idx in 0 until contentLen) {
                contentBuffer[idx] = notificationContent[idx]
            }
            contentBuffer[contentLen] = 0
            debugLog.delete(0, debugLog.length)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // Bytes 0 to 1 carry the type and bytes 2 to 3 carry the capped content length, each as
        // the two bytes CommonUtils.shortToBytes returns, in swapped order. Bytes 4 to 17 stay
        // zero.
        val headerPacket = ByteArray(18)
        headerPacket[0] = CommonUtils.shortToBytes(typeInArrayFormat)[1]
        headerPacket[1] = CommonUtils.shortToBytes(typeInArrayFormat)[0]
        headerPacket[2] = CommonUtils.shortToBytes(contentLen)[1]
        headerPacket[3] = CommonUtils.shortToBytes(contentLen)[0]

        val metadataPayload = ByteArray(18)
        // For type 29 the metadata is the contact name, or the phone number when the name is
        // empty. For any other type it is the subtitle, or all zeros when subtitle is null. Only
        // the first 18 bytes are kept.
        if (type == 29) {
            val phoneNumBytes =
                if (TextUtils.isEmpty(contactName)) phoneNumber.toByteArray(Charsets.UTF_8) else contactName.toByteArray(
                    Charset.forName("UTF-8")
                )
            for (index in phoneNumBytes.indices) {
                if (index < 18) metadataPayload[index] = phoneNumBytes[index]
            }
        } else {
            if (subtitle != null) {
                val addrBytes = subtitle.toByteArray(Charset.forName("UTF-8"))
                for (index in addrBytes.indices) {
                    if (index < 18) metadataPayload[index] = addrBytes[index]
                }
            }
        }
        packets.add(NotificationModel(headerPacket, 1, -1))
        packets.add(NotificationModel(metadataPayload, 2, -1))
        // Number of 18-byte chunks needed for contentBuffer, rounded up. 91 content bytes give a
        // 92-byte buffer, and 92 / 18 is 5 remainder 2, so 6 chunks. 17 bytes give 18 and exactly
        // 1 chunk. Empty content gives 1 chunk holding only the zero.
        val numPackets = (contentLen + 1).let {
            if (it % 18 == 0) (it / 18) else ((it / 18) + 1)
        }
        try {
            for (chunkIdx in 0 until numPackets) {
                val contentChunk = ByteArray(18)
                val startPos = chunkIdx * 18
                // If contentBuffer is still null, this !! throws. The catch below swallows the
                // exception and no chunks are added, yet the finally block still appends the
                // timestamp packet.
                val buffer = contentBuffer!!
                // The last chunk copies only what is left and keeps zeros after it: with a 92-byte
                // buffer, the sixth chunk starts at 90 and copies 2 bytes. The >= also sends an
                // exactly full final chunk through this branch, where buffer.size - startPos is
                // 18.
                if ((startPos + 18) >= buffer.size) {
                    System.arraycopy(
                        buffer,
                        startPos,
                        contentChunk,
                        0,
                        buffer.size - startPos
                    )
                } else {
                    System.arraycopy(buffer, startPos, contentChunk, 0, 18)
                }
                // Chunks are numbered from 4 upward, so the six chunks of a full 91-byte message
                // take numbers 4 to 9.
                packets.add(NotificationModel(contentChunk, 4 + chunkIdx, -1))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Timestamp packet: yyyy at 0, MM at 4, dd at 6, separator at 8, HH at 9, mm at 11, ss at 13
            val finalTerminator = ByteArray(18)
            // This packet is built in finally so that it is added even when chunking failed; it is
            // numbered 3 but placed last in the list.
            val timestamp = CommonUtils.newEnglishCalendar()
            // DecimalFormat("00") zero-pads each two-digit field, so 7 is written as 07; the year
            // uses "0000" and fills the first four bytes.
            val formatter: Format = DecimalFormat("00")
            val timestampStr = DecimalFormat("0000").format(timestamp.get(Calendar.YEAR))
            var index = 0
            for (c in timestampStr.toCharArray()) {
                finalTerminator[index] = c.code.toByte()
                index++
            }
            // Calendar.MONTH counts from 0, so 1 is added: January is written as 01.
            val monthStr = formatter.format(timestamp.get(Calendar.MONTH) + 1)
            index = 4
            for (c in monthStr.toCharArray()) {
                finalTerminator[index++] = c.code.toByte()
            }
            val dayStr = formatter.format(timestamp.get(Calendar.DAY_OF_MONTH))
            index = 6
            for (c in dayStr.toCharArray()) {
                finalTerminator[index++] = c.code.toByte()
            }
            finalTerminator[8] = "".toByteArray(Charsets.UTF_8)[0]
            // HOUR_OF_DAY is the 24-hour field, so three in the afternoon is written as 15.
            val hourStr = formatter.format(timestamp.get(Calendar.HOUR_OF_DAY))
            index = 9
            for (c in hourStr.toCharArray()) {
                finalTerminator[index++] = c.code.toByte()
            }
            val minuteStr = formatter.format(timestamp.get(Calendar.MINUTE))
            index = 11
            for (c in minuteStr.toCharArray()) {
                finalTerminator[index++] = c.code.toByte()
            }
            val secondStr = formatter.format(timestamp.get(Calendar.SECOND))
            index = 13
            for (c in secondStr.toCharArray()) {
                finalTerminator[index++] = c.code.toByte()
            }
            // Each digit is written as its character code, one byte per digit; bytes 15 to 17 stay
            // zero.
            packets.add(NotificationModel(finalTerminator, 3, -1))
        }
        // Packets are sent in list order: 1, 2, the chunks from 4, then 3. The listener only
        // prints Status2 results. A failed packet is not retried and does not stop the ones after
        // it.
        for (packet in packets) {
            val watchCommander = WatchCommander.instance
            watchCommander.sendNotificationPacket(
                packet,
                object : ResultListener<Boolean> {
                    override fun onResult(callbackResult: Result<Boolean>) {
                        if (callbackResult is Result.Status2<*>) {
                            println(callbackResult)
                        }
                    }
                })
        }
    }

    /**
     * Sends a duration as display text to a connected Slay-model band. When the band is not
     * connected, or is connected but is another model, nothing is sent and nothing is reported.
     * The value is sent as Float.toString, so 5f becomes the three characters "5.0".
     */
    fun sendDuration(timeoutSeconds: Float) {
        val watchCommander = WatchCommander.instance
        val duration = timeoutSeconds.toString()
        val listener = object : ResultListener<Boolean> {
            override fun onResult(callbackResult: Result<Boolean>) {
            }
        }
        // Objects.requireNonNull throws NullPointerException with this message when
        // BluetoothCommManager.instance is null; the instance is looked up again for each later
        // use.
        val commManager = Objects.requireNonNull<BluetoothCommManager>(
            BluetoothCommManager.instance,
            "Communication manager is not initialized."
        )
        if (commManager.isConnected()) {
            val deviceModel = Objects.requireNonNull<BluetoothCommManager>(
                BluetoothCommManager.instance,
                "Communication manager is not initialized."
            ).getConnectedDeviceModel()
            if (DeviceModel.isSlayModel(deviceModel)) {
                val task = DisplayTextTask()
                // Byte 0 is 1, byte 1 is 31 and byte 2 is Codes.textTypes[1]. The text's UTF-8
                // bytes follow from index 3, which leaves 17 bytes for the text with zeros after
                // it. For example, "12.5" fills indices 3 to 6.
                val payload = ByteArray(20)
                payload[0] = 1
                payload[1] = 31
                payload[2] = Codes.textTypes[1]
                val durationBytes = duration.toByteArray(Charsets.UTF_8)
                var position = 3
                for (durationByte in durationBytes) {
                    payload[position] = durationByte
                    position++
                }
                // The request is enqueued before the task gets its listener and is registered with
                // addPendingTask; the listener does nothing with the result.
                Objects.requireNonNull<BluetoothCommManager>(
                    BluetoothCommManager.instance,
                    "Communication manager is not initialized."
                ).enqueue(DurationTextRequest(payload, task))
                println(payload)
                task.listener = listener
                watchCommander.addPendingTask(task)
            }
        }
    }

    /**
     * Adds one '1' or '0' per WeekDay constant in declaration order, the first constant leftmost,
     * and hands the string to CommonUtils.parseBinary. With seven constants and only the first and
     * last active, the string is "1000001". An empty list gives all zeros. Duplicates in
     * activeDays change nothing, because only contains is checked.
     */
    fun buildFlagMask(activeDays: ArrayList<WeekDay>): Long {
        var mask = ""
        val daysInOrder = WeekDay.values()
        for (i in daysInOrder.indices) {
            mask += if (activeDays.contains(daysInOrder[i])) {
                '1'
            } else {
                '0'
            }
        }
        return CommonUtils.parseBinary(mask.trim())
    }

    /**
     * Schedules exactly one step of the alarm chain on the main looper. If menstrualRequest has
     * entries, a type 0 AlarmRunnable for its lowest id is posted one second later. Otherwise
     * runAlarmProcessorb is posted, which waits another second before its own alarm, so the second
     * queue starts only after the first is empty.
     */
    fun processAlarms() {
        // TreeMap.firstEntry returns a snapshot of the mapping, so the runnable sends the alarm as
        // it was at this moment even if the map changes before it runs.
        val currentAlarm = menstrualRequest.firstEntry()

        if (currentAlarm != null) {
            Handler(Looper.getMainLooper()).postDelayed(
                AlarmRunnable(currentAlarm, 0), 1000L
            )
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                { runAlarmProcessorb() }, 1000L
            )
        }
    }

    /**
     * Posts a type 1 AlarmRunnable for the lowest id in mMenstrualRequest after one second. When
     * this queue is empty nothing is posted, and the chain ends here.
     */
    fun runAlarmProcessorb() {
        val currentAlarm = mMenstrualRequest.firstEntry()
        if (currentAlarm != null) {
            Handler(Looper.getMainLooper()).postDelayed(
                AlarmRunnable(currentAlarm, 1), 1000L
            )
        }
    }

    /** The second alarm queue's turn (DispatchRunnable kind 23), as runAlarmProcessorb takes it. */
    fun processSecondaryQueue() = runAlarmProcessorb()

    /**
     * Rebuilds the second queue from ReflexPreferences.alarmList, keyed by alarmId, and starts the
     * chain. menstrualRequest is left as it is; if it still holds entries, it is drained first. A
     * null alarmList or list leaves mMenstrualRequest empty.
     */
    fun reloadQueue() {
        mMenstrualRequest.clear()

        mMenstrualRequest = TreeMap()
        ReflexPreferences.alarmList?.list?.forEach {
            mMenstrualRequest[it.alarmId] = it
        }

        if (menstrualRequest.isNotEmpty()) {
            processAlarms()
        } else {
            runAlarmProcessorb()
        }
    }

    /**
     * Sends "<app> - <title>" as display text to a connected Slay-model band; nothing is sent
     * otherwise. Each part is first cut to 22 characters, so the joined string is at most 47
     * characters before the byte limit is applied.
     */
    fun sendNotificationText(
        appName: String,
        title: String
    ) {

        var data = ""
        // Taking the smaller of the length and 22 keeps short names whole: "Mail" stays "Mail",
        // while a 30-character name keeps its first 22.
        val safeAppName = appName.substring(0, if (appName.length > 22) 22 else appName.length)
        val safeTitle = title.substring(0, if (title.length > 22) 22 else title.length)
        val dynamicNumb = "$safeAppName - $safeTitle"
        data += dynamicNumb
        val watchCommander = WatchCommander.instance
        var data1 = data
        val listener = object : ResultListener<Boolean> {
            override fun onResult(callbackResult: Result<Boolean>) {
            }
        }
        val commManager = Objects.requireNonNull<BluetoothCommManager>(
            BluetoothCommManager.instance,
            "Communication manager is not initialized."
        )
        if (commManager.isConnected()) {
            val deviceModel = Objects.requireNonNull<BluetoothCommManager>(
                BluetoothCommManager.instance,
                "Communication manager is not initialized."
            ).getConnectedDeviceModel()
            if (DeviceModel.isSlayModel(deviceModel)) {
                val task = DisplayTextTask()
                // Byte 0 is 1, byte 1 is 31 and byte 2 is Codes.textTypes[0]; the other 51 bytes
                // hold the text with zeros after it. A 47-character ASCII string fits as is.
                // Forty-seven characters of three bytes each (141 bytes) lose one character per
                // pass until 17 remain, which is 51 bytes.
                val payload = ByteArray(54)
                payload[0] = 1
                payload[1] = 31
                payload[2] = Codes.textTypes[0]
                // The text takes the payload's bytes after the three header bytes: a name of several
                // bytes a character is cut by whole characters until it fits.
                while (data1.toByteArray(Charsets.UTF_8).size > payload.size - 3) data1 = data1.substring(0, data1.offsetByCodePoints(data1.length, -1))
                val textBytes = data1.toByteArray(Charsets.UTF_8)
                var position = 3
                for (textByte in textBytes) {
                    payload[position] = textByte
                    position++
                }
                // Both requests share one task and are enqueued text first, then commit. The task
                // gets its empty listener and is registered only after both are queued.
                Objects.requireNonNull<BluetoothCommManager>(
                    BluetoothCommManager.instance,
                    "Communication manager is not initialized."
                ).enqueue(NotificationTextRequest(payload, task))
                Objects.requireNonNull<BluetoothCommManager>(
                    BluetoothCommManager.instance,
                    "Communication manager is not initialized."
                ).enqueue(NotificationTextCommitRequest(task))
                println(payload)
                task.listener = listener
                watchCommander.addPendingTask(task)
            }
        }
    }

    /**
     * Sends one queued alarm and, on a Success reply, removes it and moves the chain on. Type 0
     * refers to menstrualRequest and any other type to mMenstrualRequest. The type is also passed
     * to the band inside AlarmConfig.
     */
    inner class AlarmRunnable(
        private val entry: Map.Entry<Int, Alarm>,
        private val type: Int
    ) : Runnable {

        override fun run() {
            val watchCommander = WatchCommander.instance

            val flag = type

            // A fresh Alarm is sent rather than the stored one. Its days become flagMask through
            // buildFlagMask, and alarmTime joins hour and minute with ':' without zero padding, so
            // 7:05 gives "7:5".
            val info = Alarm()
            info.hour = entry.value.hour
            info.minute = entry.value.minute
            info.flagMask = buildFlagMask(entry.value.days)
            info.extra = AlarmConfig(entry.value.enable, flag)
            info.alarmTime = (entry.value.hour.toString() + ":" + entry.value.minute)
            info.alarmId = entry.value.alarmId


            // Status2 and any other non-Success reply return without removing the alarm or posting
            // a next step. The chain then stops, and the entry stays in its queue until
            // processAlarms, runAlarmProcessorb or reloadQueue is called again.
            val callback = object : ResultListener<Boolean> {
                override fun onResult(callbackResult: Result<Boolean>) {
                    if (callbackResult is Result.Status2<*>) return
                    if (callbackResult !is Result.Success) return

                    if (type == 0) {
                        menstrualRequest.remove(info.alarmId)
                    } else {
                        mMenstrualRequest.remove(info.alarmId)
                    }

                    // After a removal the first queue is checked again, so even a type 1 success
                    // goes back to menstrualRequest if it holds entries; otherwise the next
                    // second-queue alarm follows.
                    if (menstrualRequest.isNotEmpty()) {
                        processAlarms()
                    } else {
                        runAlarmProcessorb()
                    }
                }
            }
            watchCommander.sendAlarmConfig(info, callback)
        }
    }

    /**
     * Queues the sync commands in a fixed order and then asks the band for its alarms. TIME,
     * SETTINGS, DEVICE_INFO, SCREEN_TIME and SEDENTARY always come first. The middle part depends
     * on DecisionPrefs, and four data reads with extra "0" close the list.
     */
    fun enqueueSyncCommands() {
        val syncCommands = CommandQueue.instance
        syncCommands.enqueue(
            DataSyncCommand(
                SyncCommandType.TIME, DeviceModel.REFLEX_SLAY, "SET"
            )
        )
        syncCommands.enqueue(
            DataSyncCommand(
                SyncCommandType.SETTINGS, DeviceModel.REFLEX_SLAY, "SET"
            )
        )
        syncCommands.enqueue(
            DataSyncCommand(
                SyncCommandType.DEVICE_INFO, DeviceModel.REFLEX_SLAY, "GET"
            )
        )
        syncCommands.enqueue(
            DataSyncCommand(
                SyncCommandType.SCREEN_TIME, DeviceModel.REFLEX_SLAY, "GET"
            )
        )
        syncCommands.enqueue(
            DataSyncCommand(
                SyncCommandType.SEDENTARY, DeviceModel.REFLEX_SLAY, "SET"
            )
        )
        // Once bandSetUpDone and settingsSyncedToBand are both true, only USER_INFO can be added
        // here, and only while userProfileUpdate is false.
        if (DecisionPrefs.bandSetUpDone && DecisionPrefs.settingsSyncedToBand) {
            if (!DecisionPrefs.userProfileUpdate) {
                syncCommands.enqueue(
                    DataSyncCommand(
                        SyncCommandType.USER_INFO,
                        DeviceModel.REFLEX_SLAY,
                        "SET"
                    )
                )
            }
        } else {
            // The flag is set before the commands are queued, so the next call with bandSetUpDone
            // true takes the short branch. This branch queues SETTINGS SET a second time.
            // handleCommand handles the null-extra types here without reading extra, except
            // TARGETS, which carries its null extra onto the rebuilt command.
            DecisionPrefs.settingsSyncedToBand = true
            syncCommands.enqueue(
                DataSyncCommand(
                    SyncCommandType.USER_INFO,
                    DeviceModel.REFLEX_SLAY,
                    "SET"
                )
            )
            syncCommands.enqueue(
                DataSyncCommand(
                    SyncCommandType.SETTINGS, DeviceModel.REFLEX_SLAY, "SET"
                )
            )
            syncCommands.enqueue(
                DataSyncCommand(
                    SyncCommandType.AUTO_HEART_RATE, DeviceModel.REFLEX_SLAY, null
                )
            )
            syncCommands.enqueue(
                DataSyncCommand(
                    SyncCommandType.DND, DeviceModel.REFLEX_SLAY, null
                )
            )
            syncCommands.enqueue(
                DataSyncCommand(
                    SyncCommandType.LIFT_WRIST, DeviceModel.REFLEX_SLAY, null
                )
            )
            syncCommands.enqueue(
                DataSyncCommand(
                    SyncCommandType.TARGETS, DeviceModel.REFLEX_SLAY, null
                )
            )
            syncCommands.enqueue(
                DataSyncCommand(
                    SyncCommandType.MUSIC, DeviceModel.REFLEX_SLAY, null
                )
            )
            syncCommands.enqueue(
                DataSyncCommand(
                    SyncCommandType.UNIT_SYSTEM, DeviceModel.REFLEX_SLAY, null
                )
            )
        }
        // Extra "0" selects the first branch of the SPO2, STEPS and DISTANCE_CALORIES cases in
        // handleCommand; the MULTI_SPORT_DATA case parses it as 0 days.
        syncCommands.enqueue(
            DataSyncCommand(
                SyncCommandType.SPO2, DeviceModel.REFLEX_SLAY, "0"
            )
        )
        syncCommands.enqueue(
            DataSyncCommand(
                SyncCommandType.STEPS, DeviceModel.REFLEX_SLAY, "0"
            )
        )
        syncCommands.enqueue(
            DataSyncCommand(
                SyncCommandType.DISTANCE_CALORIES, DeviceModel.REFLEX_SLAY, "0"
            )
        )
        syncCommands.enqueue(
            DataSyncCommand(
                SyncCommandType.MULTI_SPORT_DATA, DeviceModel.REFLEX_SLAY, "0"
            )
        )
        // The alarm request goes straight to WatchCommander, not through CommandQueue;
        // ReflexEntryListCallback starts the alarm chain on success.
        val watchCommander = WatchCommander.instance
        watchCommander.requestAlarms(ReflexEntryListCallback())
    }

    /**
     * Asks the band for its device info with a ConnectCallback. When requestDeviceInfo returns
     * false, listener.onConfirm is called at once, the same outcome as a reply whose binding shows
     * no pairing.
     */
    fun connectDevice(context: Context, listener: SettingsCallback, batteryIcon: ConstraintLayout) {
        val watchCommander = WatchCommander.instance
        val requestResult = watchCommander.requestDeviceInfo(ConnectCallback(context, listener))

        if (!requestResult) {
            listener.onConfirm()
        }
    }

    /**
     * Turns one queued command into a band request. Each handled branch builds a new
     * DataSyncCommand of the same type and model, hands it to the request's listener or task, and
     * completes that copy at once when the request call returns false. An extra that matches none
     * of a branch's tests (TIME with null, for example), and any type under else, neither sends
     * nor completes anything here.
     */
    fun handleCommand(syncCommand: DataSyncCommand) {
        when (syncCommand.type) {
            SyncCommandType.STEPS -> {
                // Extra "0" reads with app.sync.StepsSleepHeartRateCallback. Any other extra is
                // parsed as a day count and read with app.sync.SleepHeartRateHistoryCallback. A
                // null extra therefore takes the history path with 0 days, and a non-numeric one
                // throws NumberFormatException from toInt.
                if (syncCommand.extra == "0") {
                    val fullSyncCommand =
                        DataSyncCommand(
                            SyncCommandType.STEPS,
                            DeviceModel.REFLEX_SLAY,
                            "0"
                        )
                    val watchCommander = WatchCommander.instance
                    val result = watchCommander.requestStepsOf(
                        0,
                        app.sync.StepsSleepHeartRateCallback(this, fullSyncCommand)
                    )
                    if (!result) {
                        val commandQueue = CommandQueue.instance
                        commandQueue.complete(fullSyncCommand)
                    }
                } else {
                    val daysSince = syncCommand.extra?.toInt() ?: 0
                    val fullSyncCommand =
                        DataSyncCommand(
                            SyncCommandType.STEPS,
                            DeviceModel.REFLEX_SLAY,
                            daysSince.toString()
                        )
                    val watchCommander = WatchCommander.instance
                    val result = watchCommander.requestStepsOf(
                        daysSince,
                        app.sync.SleepHeartRateHistoryCallback(this, fullSyncCommand)
                    )
                    if (!result) {
                        val commandQueue = CommandQueue.instance
                        commandQueue.complete(fullSyncCommand)
                    }
                }
            }
            SyncCommandType.DISTANCE_CALORIES -> {
                // Both paths call sendSleepMode. The "0" path uses
                // app.sync.DistanceCaloriesCallback; the other uses MyCycleListener, which
                // completes the command on any reply.
                if (syncCommand.extra == "0") {
                    val fullSyncCommand =
                        DataSyncCommand(
                            SyncCommandType.DISTANCE_CALORIES,
                            DeviceModel.REFLEX_SLAY,
                            "0"
                        )

                    val watchCommander = WatchCommander.instance
                    val result = watchCommander.sendSleepMode(
                        0,
                        app.sync.DistanceCaloriesCallback(this,
                            fullSyncCommand
                        )
                    )
                    if (!result) {
                        val commandQueue = CommandQueue.instance
                        commandQueue.complete(fullSyncCommand)
                    }
                } else {
                    val daysSince = syncCommand.extra?.toInt() ?: 0
                    val fullSyncCommand =
                        DataSyncCommand(
                            SyncCommandType.DISTANCE_CALORIES,
                            DeviceModel.REFLEX_SLAY,
                            daysSince.toString()
                        )
                    val watchCommander = WatchCommander.instance
                    val result = watchCommander.sendSleepMode(
                        daysSince,
                        MyCycleListener(fullSyncCommand)
                    )
                    if (!result) {
                        val commandQueue = CommandQueue.instance
                        commandQueue.complete(fullSyncCommand)
                    }
                }
            }
            SyncCommandType.MULTI_SPORT_DATA -> {
                // Unlike STEPS and SPO2 there is no "0" branch: the extra is always parsed, and a
                // null extra gives 0.
                val daysSince = syncCommand.extra?.toInt() ?: 0
                val fullSyncCommand =
                    DataSyncCommand(
                        SyncCommandType.MULTI_SPORT_DATA,
                        DeviceModel.REFLEX_SLAY,
                        daysSince.toString()
                    )
                println("MULTI_SPORT_DATA, $daysSince")
                val watchCommander = WatchCommander.instance
                val callback = app.sync.MultiSportStatusCallback(this,
                    daysSince,
                    fullSyncCommand
                )
                var result = true
                val commManager = Objects.requireNonNull<BluetoothCommManager>(
                    BluetoothCommManager.instance,
                    "Communication manager is not initialized."
                )
                // result starts true and becomes false only when disconnected. A connected band of
                // another model gets no request, and the command is not completed here.
                if (commManager.isConnected()) {
                    val deviceModel = Objects.requireNonNull<BluetoothCommManager>(
                        BluetoothCommManager.instance,
                        "Communication manager is not initialized."
                    ).getConnectedDeviceModel()
                    if (DeviceModel.isSlayModel(deviceModel)) {
                        val parser = MultiSportParser()
                        // The payload is 1, 66, then the day count as one byte; toByte keeps only
                        // the low eight bits of the count.
                        val payload = byteArrayOf(1, 66, daysSince.toByte())
                        Objects.requireNonNull<BluetoothCommManager>(
                            BluetoothCommManager.instance,
                            "Communication manager is not initialized."
                        ).enqueue(MultiSportDataRequest(payload, parser))
                        // The parser gets its callback after its request is enqueued and is then
                        // registered with addPendingTask.
                        parser.callback = callback as ResultListener<CoreMultiSport>
                        watchCommander.addPendingTask(parser)
                    }
                } else {
                    result = false
                }
                if (!result) {
                    val commandQueue = CommandQueue.instance
                    commandQueue.complete(fullSyncCommand)
                }
            }
            SyncCommandType.SPO2 -> {
                // Same split as STEPS: "0" uses app.sync.SpO2DataCallback, and any other extra is
                // parsed and uses app.sync.SpO2HistoryCallback.
                if (syncCommand.extra == "0") {
                    val fullSyncCommand =
                        DataSyncCommand(
                            SyncCommandType.SPO2,
                            DeviceModel.REFLEX_SLAY,
                            "0"
                        )
                    val watchCommander = WatchCommander.instance
                    val result = watchCommander.requestSpo2Measure(0, app.sync.SpO2DataCallback(this, fullSyncCommand))
                    if (!result) {
                        val commandQueue = CommandQueue.instance
                        commandQueue.complete(fullSyncCommand)
                    }
                } else {
                    val daysSince = syncCommand.extra?.toInt() ?: 0
                    val fullSyncCommand =
                        DataSyncCommand(
                            SyncCommandType.SPO2,
                            DeviceModel.REFLEX_SLAY,
                            daysSince.toString()
                        )
                    val watchCommander = WatchCommander.instance
                    val result = watchCommander.requestSpo2Measure(daysSince, app.sync.SpO2HistoryCallback(this, fullSyncCommand))
                    if (!result) {
                        val commandQueue = CommandQueue.instance
                        commandQueue.complete(fullSyncCommand)
                    }
                }
            }

            // Sends EndSyncRequest with an empty payload to a connected Slay band; the reply goes
            // to app.sync.SyncDoneBoolCallbackC. As with MULTI_SPORT_DATA, a connected band of
            // another model gets nothing, and the command is not completed here.
            SyncCommandType.END_SYNC -> {
                val fullSyncCommand =
                    DataSyncCommand(
                        SyncCommandType.END_SYNC,
                        DeviceModel.REFLEX_SLAY,
                        null
                    )
                val watchCommander = WatchCommander.instance
                val callback = app.sync.SyncDoneBoolCallbackC(fullSyncCommand)
                var result = true
                val commManager = Objects.requireNonNull<BluetoothCommManager>(
                    BluetoothCommManager.instance,
                    "Communication manager is not initialized."
                )
                if (commManager.isConnected()) {
                    val deviceModel = Objects.requireNonNull<BluetoothCommManager>(
                        BluetoothCommManager.instance,
                        "Communication manager is not initialized."
                    ).getConnectedDeviceModel()
                    if (DeviceModel.isSlayModel(deviceModel)) {
                        val task = EndSyncTask()
                        Objects.requireNonNull<BluetoothCommManager>(
                            BluetoothCommManager.instance,
                            "Communication manager is not initialized."
                        ).enqueue(EndSyncRequest(byteArrayOf(), task))
                        task.listener = callback
                        watchCommander.addPendingTask(task)
                    }
                } else {
                    result = false
                }
                if (!result) {
                    val commandQueue = CommandQueue.instance
                    commandQueue.complete(fullSyncCommand)
                }
            }
            // The unqualified SyncDoneBoolCallback resolves to the nested class below, which
            // completes the command on any reply, failures included.
            SyncCommandType.CLEAR_MULTI_SPORT -> {
                val fullSyncCommand =
                    DataSyncCommand(
                        SyncCommandType.CLEAR_MULTI_SPORT,
                        DeviceModel.REFLEX_SLAY,
                        null
                    )
                val watchCommander = WatchCommander.instance
                val callback = SyncDoneBoolCallback(fullSyncCommand)
                var result = true
                val commManager = Objects.requireNonNull<BluetoothCommManager>(
                    BluetoothCommManager.instance,
                    "Communication manager is not initialized."
                )
                if (commManager.isConnected()) {
                    val deviceModel = Objects.requireNonNull<BluetoothCommManager>(
                        BluetoothCommManager.instance,
                        "Communication manager is not initialized."
                    ).getConnectedDeviceModel()
                    if (DeviceModel.isSlayModel(deviceModel)) {
                        val task = ClearMultiSportTask()
                        Objects.requireNonNull<BluetoothCommManager>(
                            BluetoothCommManager.instance,
                            "Communication manager is not initialized."
                        ).enqueue(ClearMultiSportRequest(byteArrayOf(), task))
                        task.listener = callback
                        watchCommander.addPendingTask(task)
                    }
                } else {
                    result = false
                }
                if (!result) {
                    val commandQueue = CommandQueue.instance
                    commandQueue.complete(fullSyncCommand)
                }
            }
            // "SET" sends the phone's current date and time; "GET" goes through
            // requestDisplaySettings. Any other extra, null included, does nothing.
            SyncCommandType.TIME -> {
                if (syncCommand.extra == "SET") {
                    val fullSyncCommand =
                        DataSyncCommand(
                            SyncCommandType.TIME,
                            DeviceModel.REFLEX_SLAY,
                            "SET"
                        )
                    val watchCommander = WatchCommander.instance
                    val result = watchCommander.sendCurrentDateTime(
                        Reflex.context,
                        ToggleSyncHandler(fullSyncCommand)
                    )
                    if (!result) {
                        val commandQueue = CommandQueue.instance
                        commandQueue.complete(fullSyncCommand)
                    }
                } else if (syncCommand.extra == "GET") {
                    val fullSyncCommand =
                        DataSyncCommand(
                            SyncCommandType.TIME,
                            DeviceModel.REFLEX_SLAY,
                            "GET"
                        )
                    val watchCommander = WatchCommander.instance
                    val result = watchCommander.requestDisplaySettings(
                        Reflex.context,
                        TimeSyncListener(
                            fullSyncCommand
                        )
                    )
                    if (!result) {
                        val commandQueue = CommandQueue.instance
                        commandQueue.complete(fullSyncCommand)
                    }
                }
            }
            SyncCommandType.USER_INFO -> {
                if (syncCommand.extra == "SET") {
                    val fullSyncCommand =
                        DataSyncCommand(
                            SyncCommandType.USER_INFO,
                            DeviceModel.REFLEX_SLAY,
                            "SET"
                        )
                    // The date of birth falls back to the current date when
                    // CommonUtils.parseDateOfBirth returns null. Weight and height are converted
                    // with their stored unit systems. The last argument is true only for
                    // Gender.MALE.
                    val userInfo = SecurePrefs.userInfo
                    val userProfile = UserProfile.RestingUserInfo(
                        CommonUtils.parseDateOfBirth(userInfo.dateOfBirth) ?: Date(),
                        weightInUnitSystem(userInfo.weight, userInfo.weightUnitSystem),
                        heightInUnitSystem(userInfo.height, userInfo.heightUnitSystem),
                        userInfo.gender == Gender.MALE
                    )
                    val watchCommander = WatchCommander.instance

                    // The unqualified UserInfoSyncCallback resolves to the nested class, which
                    // completes the command on any reply.
                    val result = watchCommander.sendWorkoutData(userProfile, UserInfoSyncCallback(fullSyncCommand))
                    if (!result) {
                        val commandQueue = CommandQueue.instance
                        commandQueue.complete(fullSyncCommand)
                    }
                } else if (syncCommand.extra == "GET") {
                    val fullSyncCommand =
                        DataSyncCommand(
                            SyncCommandType.USER_INFO,
                            DeviceModel.REFLEX_SLAY,
                            "GET"
                        )
                    val watchCommander = WatchCommander.instance
                    val result = watchCommander.requestSleepHistory(
                        UserInfoGetListener(fullSyncCommand)
                    )
                    if (!result) {
                        val commandQueue = CommandQueue.instance
                        commandQueue.complete(fullSyncCommand)
                    }
                }
            }
            SyncCommandType.DEVICE_INFO -> {
                // Only "GET" is handled; DEVICE_INFO with any other extra does nothing.
                if (syncCommand.extra == "GET") {
                    val fullSyncCommand =
                        DataSyncCommand(
                            SyncCommandType.DEVICE_INFO,
                            DeviceModel.REFLEX_SLAY,
                            "GET"
                        )
                    val watchCommander = WatchCommander.instance
                    val result = watchCommander.requestLocationData(app.sync.DeviceInfoCallback(this, fullSyncCommand))
                    if (!result) {
                        val commandQueue = CommandQueue.instance
                        commandQueue.complete(fullSyncCommand)
                    }
                }
            }
            SyncCommandType.AUTO_HEART_RATE -> {
                val fullSyncCommand =
                    DataSyncCommand(
                        SyncCommandType.AUTO_HEART_RATE,
                        DeviceModel.REFLEX_SLAY,
                        null
                    )
                // Sends the same full settings block as SETTINGS and UNIT_SYSTEM. Here a missing
                // autoHrDetect becomes a default AutoHeartRateSetting whose enable is used, while
                // the other two send false. The listener is built with this manager and not the
                // command, so the command is completed here only when the call returns false.
                val hrInfo = ReflexPreferences.autoHrDetect ?: AutoHeartRateSetting()
                val watchCommander = WatchCommander.instance
                val result = watchCommander.sendSystemSettings(
                    RSSettings(
                        SettingCommand.SET_ALL_ITEMS,
                        SettingConfig(
                            ReflexPreferences.isUnitsPreference,
                            DateFormat.is24HourFormat(Reflex.context),
                            ReflexPreferences.isLiftToView,
                            hrInfo.enable,
                            ReflexPreferences.isLeftHand
                        ),
                        Notifications()
                    ),
                    app.sync.AutoHeartRateSyncCallback(this)
                )
                if (!result) {
                    val commandQueue = CommandQueue.instance
                    commandQueue.complete(fullSyncCommand)
                }
            }
            SyncCommandType.SEDENTARY -> {
                // "GET" reads the band's reminder and "SET" writes a disabled one; other extras do
                // nothing.
                if (syncCommand.extra == "GET") {
                    val fullSyncCommand =
                        DataSyncCommand(
                            SyncCommandType.SEDENTARY,
                            DeviceModel.REFLEX_SLAY,
                            "GET"
                        )
                    val watchCommander = WatchCommander.instance
                    val callback = HeartRateCallback(fullSyncCommand)
                    var result = true
                    val commManager = Objects.requireNonNull<BluetoothCommManager>(
                        BluetoothCommManager.instance,
                        "Communication manager is not initialized."
                    )
                    if (commManager.isConnected()) {
                        val deviceModel = Objects.requireNonNull<BluetoothCommManager>(
                            BluetoothCommManager.instance,
                            "Communication manager is not initialized."
                        ).getConnectedDeviceModel()
                        // Legacy models get LegacySedentaryRequest; otherwise only a Slay model
                        // that is not restricted gets SedentaryReadRequest. A connected band that
                        // matches neither test gets no request, and the command is not completed
                        // here.
                        if (DeviceModel.isLegacyModel(deviceModel)) {
                            val task = LegacySedentaryTask()
                            Objects.requireNonNull<BluetoothCommManager>(
                                BluetoothCommManager.instance,
                                "Communication manager is not initialized."
                            ).enqueue(LegacySedentaryRequest(byteArrayOf(), task))
                            task.listener = callback
                            watchCommander.addPendingTask(task)
                        } else if (!DeviceModel.isRestrictedModel(deviceModel) && DeviceModel.isSlayModel(deviceModel)) {
                            val task = SedentaryReadTask()
                            Objects.requireNonNull<BluetoothCommManager>(
                                BluetoothCommManager.instance,
                                "Communication manager is not initialized."
                            ).enqueue(SedentaryReadRequest(task))
                            task.listener = callback
                            watchCommander.addPendingTask(task)
                        }
                    } else {
                        result = false
                    }
                    if (!result) {
                        val commandQueue = CommandQueue.instance
                        commandQueue.complete(fullSyncCommand)
                    }
                } else if (syncCommand.extra == "SET") {
                    val fullSyncCommand =
                        DataSyncCommand(
                            SyncCommandType.SEDENTARY,
                            DeviceModel.REFLEX_SLAY,
                            "SET"
                        )
                    // The stored reminder is rewritten with enable false and repeat 0 and saved
                    // before the send, so the preference stays disabled whatever the band replies.
                    // The band gets one period from the stored start hour to the stored end hour,
                    // each at minute 0, with the stored interval.
                    val settings = ReflexPreferences.sedentaryReminder ?: SedentarySetting()
                    settings.enable = false
                    settings.repeat = 0
                    ReflexPreferences.sedentaryReminder = settings
                    val watchCommander = WatchCommander.instance
                    val result = watchCommander.sendSedentaryReminder(
                        SedentaryReminder(
                            arrayListOf(
                                SedentaryPeriod(
                                    Pair(settings.sh, 0),
                                    Pair(settings.eh, 0),
                                    settings.interval,
                                    false,
                                    false
                                )
                            ),
                            0,
                            false
                        ),
                        app.sync.SyncDoneBoolCallback(fullSyncCommand)
                    )
                    if (!result) {
                        val commandQueue = CommandQueue.instance
                        commandQueue.complete(fullSyncCommand)
                    }
                }
            }
            // Sends the isFindPhone flag. SyncForwardCallbackB is the nested class and completes
            // the command on any reply.
            SyncCommandType.FIND_PHONE -> {
                val fullSyncCommand =
                    DataSyncCommand(
                        SyncCommandType.FIND_PHONE,
                        DeviceModel.REFLEX_SLAY,
                        null
                    )
                val watchCommander = WatchCommander.instance
                val result = watchCommander.setSwitch(ReflexPreferences.isFindPhone, SyncForwardCallbackB(fullSyncCommand))
                if (!result) {
                    val commandQueue = CommandQueue.instance
                    commandQueue.complete(fullSyncCommand)
                }
            }
            // The rebuilt command keeps the incoming extra, null included; only the stored
            // stepsGoal is sent.
            SyncCommandType.TARGETS -> {
                val fullSyncCommand =
                    DataSyncCommand(
                        SyncCommandType.TARGETS,
                        DeviceModel.REFLEX_SLAY,
                        syncCommand.extra
                    )
                val userInfo = SecurePrefs.userInfo
                val watchCommander = WatchCommander.instance
                val result = watchCommander.sendStepsTarget(
                    StepsTarget(userInfo.stepsGoal),
                    StepsTargetSyncHandler(fullSyncCommand)
                )
                if (!result) {
                    val commandQueue = CommandQueue.instance
                    commandQueue.complete(fullSyncCommand)
                }
            }
            // Only "SET" is handled. A null autoHrDetect sends false for heart rate.
            // GeneralSettingsSyncCallback is the nested class and completes the command on any
            // reply.
            SyncCommandType.SETTINGS -> {
                if (syncCommand.extra == "SET") {
                    val fullSyncCommand =
                        DataSyncCommand(
                            SyncCommandType.SETTINGS,
                            DeviceModel.REFLEX_SLAY,
                            "SET"
                        )
                    val watchCommander = WatchCommander.instance
                    val result = watchCommander.sendSystemSettings(
                        RSSettings(
                            SettingCommand.SET_ALL_ITEMS,
                            SettingConfig(
                                ReflexPreferences.isUnitsPreference,
                                DateFormat.is24HourFormat(Reflex.context),
                                ReflexPreferences.isLiftToView,
                                ReflexPreferences.autoHrDetect?.enable ?: false,
                                ReflexPreferences.isLeftHand
                            ),
                            Notifications()
                        ),
                        GeneralSettingsSyncCallback(fullSyncCommand)
                    )
                    if (!result) {
                        val commandQueue = CommandQueue.instance
                        commandQueue.complete(fullSyncCommand)
                    }
                }
            }
            // Builds the same settings block as SETTINGS with the same values; only the listener
            // differs.
            SyncCommandType.UNIT_SYSTEM -> {
                val fullSyncCommand =
                    DataSyncCommand(
                        SyncCommandType.UNIT_SYSTEM,
                        DeviceModel.REFLEX_SLAY,
                        null
                    )
                val watchCommander = WatchCommander.instance
                val result = watchCommander.sendSystemSettings(
                    RSSettings(
                        SettingCommand.SET_ALL_ITEMS,
                        SettingConfig(
                            ReflexPreferences.isUnitsPreference,
                            DateFormat.is24HourFormat(Reflex.context),
                            ReflexPreferences.isLiftToView,
                            ReflexPreferences.autoHrDetect?.enable ?: false,
                            ReflexPreferences.isLeftHand
                        ),
                        Notifications()
                    ),
                    app.sync.SyncDoneCallback(fullSyncCommand)
                )
                if (!result) {
                    val commandQueue = CommandQueue.instance
                    commandQueue.complete(fullSyncCommand)
                }
            }
            SyncCommandType.SCREEN_TIME -> {
                if (syncCommand.extra == "GET") {
                    val fullSyncCommand =
                        DataSyncCommand(
                            SyncCommandType.SCREEN_TIME,
                            DeviceModel.REFLEX_SLAY,
                            "GET"
                        )
                    val watchCommander = WatchCommander.instance
                    val result = false // No class in the tree reads the band's screen time (SlayBrightnessCallback names models it lacks): the step ends.
                    if (!result) {
                        val commandQueue = CommandQueue.instance
                        commandQueue.complete(fullSyncCommand)
                    }
                } else if (syncCommand.extra == "SET") {
                    val fullSyncCommand =
                        DataSyncCommand(
                            SyncCommandType.SCREEN_TIME,
                            DeviceModel.REFLEX_SLAY,
                            "SET"
                        )
                    // With no stored string, Gson.fromJson returns null and brightness falls back
                    // to 3; a malformed string makes Gson throw JsonSyntaxException. The second
                    // value is always 10.
                    val info = Gson().fromJson(
                        ReflexPreferences.prefs.getString("pref_slay_brightness", null),
                        SlayBrightness::class.java
                    )
                    val watchCommander = WatchCommander.instance
                    val result = watchCommander.sendMenuSetting(
                        SlayBrightness(
                            info?.brightness ?: 3,
                            10
                        ),
                        InverseSyncFlagHandler(fullSyncCommand)
                    )
                    if (!result) {
                        val commandQueue = CommandQueue.instance
                        commandQueue.complete(fullSyncCommand)
                    }
                }
            }
            // The stored do-not-disturb window and lift to view, as the Reflex 3's pass sends them.
            SyncCommandType.DND -> {
                val command = DataSyncCommand(SyncCommandType.DND, DeviceModel.REFLEX_SLAY, null)
                // A missing DND setting is replaced by a default DNDSetting. Start and end hours
                // are sent with minute 0, and the last two flags are always true.
                val dnd = ReflexPreferences.dnd ?: caldabex.reflex.DNDSetting()
                val bandDND = app.core.model.DndSettings(dnd.enable, Pair(dnd.sh, 0), Pair(dnd.eh, 0), true, true)
                // The || runs complete only when sendAlarmClockSetting returns false, the same
                // rule as the if blocks above; the Boolean result is dropped.
                WatchCommander.instance.sendAlarmClockSetting(bandDND, SyncEventForwarder(command)) || CommandQueue.instance.complete(command)
            }
            // Nothing in the tree sends a Slay's music setting: the step ends.
            SyncCommandType.MUSIC -> CommandQueue.instance.complete(syncCommand)
            SyncCommandType.LIFT_WRIST -> {
                val command = DataSyncCommand(SyncCommandType.LIFT_WRIST, DeviceModel.REFLEX_SLAY, null)
                // Both LiftWristConfig values come from isLiftToView, so they are always equal.
                val liftAndWakeup = app.core.model.LiftWristConfig(ReflexPreferences.isLiftToView, ReflexPreferences.isLiftToView)
                WatchCommander.instance.sendNotificationSettings(liftAndWakeup, SyncDoneBoolCallbackB(command)) || CommandQueue.instance.complete(command)
            }
            else -> {}
        }
    }

    /**
     * Chooses the onboarding outcome from the device-info reply. Success with an RsBinding whose
     * pairingStatus is true calls onCancel, and any other Success calls onConfirm. Result kinds
     * other than Success and Status2 call neither.
     */
    class ConnectCallback(
        private val context: Context,
        private val listener: SettingsCallback
    ) : ResultListener<Binding> {

        override fun onResult(result: Result<Binding>) {
            // The context is cast to OnboardingActivity here, so a Status2 reply throws
            // ClassCastException for any other context.
            if (result is Result.Status2) {
                (context as OnboardingActivity).navigateChooseBandToUnablePair()
                return
            }

            if (result is Result.Success) {
                val binding = result.result
                if (binding is Binding.RsBinding && binding.pairingStatus) {
                    listener.onCancel()
                }
                else{
                    listener.onConfirm()
                }
            }
        }
    }

    /**
     * Completes its command on any reply, Status2 and failures included.
     */
    class MyCycleListener(private val command: DataSyncCommand) : ResultListener<Boolean> {
        override fun onResult(result: Result<Boolean>) {
            CommandQueue.instance.complete(command)
        }
    }

    /**
     * Completes its command on every reply, whatever its kind.
     */
    class DistanceCaloriesCallback(private val command: DataSyncCommand) : ResultListener<Boolean> {
        override fun onResult(result: Result<Boolean>) {
            CommandQueue.instance.complete(command)
        }
    }

    /**
     * Completes its command on every reply, whatever its kind.
     */
    class SlayBrightnessCallback(private val command: DataSyncCommand) : ResultListener<Boolean> {
        override fun onResult(result: Result<Boolean>) {
            CommandQueue.instance.complete(command)
        }
    }
    /**
     * Completes its command on every reply; SETTINGS SET relies on it, so a failed settings write
     * still moves the queue on.
     */
    class GeneralSettingsSyncCallback(private val command: DataSyncCommand) : ResultListener<Boolean> {
        override fun onResult(result: Result<Boolean>) {
            CommandQueue.instance.complete(command)
        }
    }
    /**
     * Completes its command on every reply; FIND_PHONE uses it.
     */
    class SyncForwardCallbackB(private val command: DataSyncCommand) : ResultListener<Boolean> {
        override fun onResult(result: Result<Boolean>) {
            CommandQueue.instance.complete(command)
        }
    }
    /**
     * Completes its command on every reply, whatever its kind.
     */
    class DeviceInfoCallback(private val command: DataSyncCommand) : ResultListener<Boolean> {
        override fun onResult(result: Result<Boolean>) {
            CommandQueue.instance.complete(command)
        }
    }

    /**
     * Holds no command and ignores every reply.
     */
    class AutoHeartRateSyncCallback : ResultListener<Boolean> {
        override fun onResult(result: Result<Boolean>) {
        }
    }

    /**
     * Ignores Status2 replies and completes the command on anything else, failures included.
     */
    class SyncDoneCallback(private val command: DataSyncCommand) : ResultListener<Boolean> {
        override fun onResult(result: Result<Boolean>) {
            if (result is Result.Status2<*>) {
                return
            }
            CommandQueue.instance.complete(command)
        }
    }

    /**
     * Completes its command on every reply; TARGETS uses it.
     */
    class StepsTargetSyncHandler(private val command: DataSyncCommand) : ResultListener<Boolean> {
        override fun onResult(result: Result<Boolean>) {
            CommandQueue.instance.complete(command)
        }
    }

    /**
     * Completes only on Success; Status2 and failure replies leave the command open.
     */
    class SettingsHandler(private val command: DataSyncCommand) : ResultListener<Boolean> {
        override fun onResult(result: Result<Boolean>) {
            if (result is Result.Status2<*>) return
            if (result is Result.Success) {
                CommandQueue.instance.complete(command)
            }
        }
    }

    /**
     * Completes its command on every reply; CLEAR_MULTI_SPORT uses it.
     */
    class SyncDoneBoolCallback(private val command: DataSyncCommand) : ResultListener<Boolean> {
        override fun onResult(result: Result<Boolean>) {
            CommandQueue.instance.complete(command)
        }
    }

    /**
     * Completes its command on every reply, whatever its kind.
     */
    class SpO2DataCallback(private val command: DataSyncCommand) : ResultListener<Boolean> {
        override fun onResult(result: Result<Boolean>) {
            CommandQueue.instance.complete(command)
        }
    }

    /**
     * Completes its command on every reply; USER_INFO SET uses it.
     */
    class UserInfoSyncCallback(private val command: DataSyncCommand) : ResultListener<Boolean> {
        override fun onResult(result: Result<Boolean>) {
            CommandQueue.instance.complete(command)
        }
    }

    /**
     * Completes its command on every reply, whatever its kind.
     */
    class StepsSleepHeartRateCallback(private val command: DataSyncCommand) : ResultListener<Boolean> {
        override fun onResult(result: Result<Boolean>) {
            CommandQueue.instance.complete(command)
        }
    }

    /**
     * Only a Success reply completes the command; Status2 and failures return early.
     */
    class SyncDoneBoolCallbackC(private val command: DataSyncCommand) : ResultListener<Boolean> {
        override fun onResult(result: Result<Boolean>) {
            if (result is Result.Status2<*>) {
                return
            }
            if (result !is Result.Success) return
            CommandQueue.instance.complete(command)
        }
    }

    /**
     * Only a Success reply completes the command; Status2 and failures leave it open.
     */
    class SpO2HistoryCallback(private val command: DataSyncCommand) : ResultListener<Boolean> {
        override fun onResult(result: Result<Boolean>) {
            if (result is Result.Status2<*>) {
                return
            }
            if (result !is Result.Success) {
                return
            }
            CommandQueue.instance.complete(command)
        }
    }

    /**
     * Only a Success reply completes the command; index is kept with the command but not read when
     * the reply arrives.
     */
    class MultiSportStatusCallback(
        private val index: Int,
        private val command: DataSyncCommand
    ) : ResultListener<Boolean> {
        override fun onResult(result: Result<Boolean>) {
            if (result is Result.Status2<*>) {
                return
            }
            if (result !is Result.Success) {
                return
            }
            CommandQueue.instance.complete(command)
        }
    }

    /**
     * Only a Success reply completes the command; Status2 and failures leave it open.
     */
    class SleepHeartRateHistoryCallback(private val command: DataSyncCommand) : ResultListener<Boolean> {
        override fun onResult(result: Result<Boolean>) {
            if (result is Result.Status2<*>) {
                return
            }
            if (result !is Result.Success) {
                return
            }
            CommandQueue.instance.complete(command)
        }
    }

    /**
     * On Success, rebuilds the alarm queue with reloadQueue, which reads
     * ReflexPreferences.alarmList; the alarm list carried in the result is not read. Any other
     * reply leaves both queues untouched.
     */
    inner class ReflexEntryListCallback : ResultListener<List<Alarm>> {
        override fun onResult(result: Result<List<Alarm>>) {
            if (result !is Result.Success) {
                return
            }
            reloadQueue()
        }
    }

    companion object {
        @JvmField
        val instance = DeviceSyncManager()
    }
}
