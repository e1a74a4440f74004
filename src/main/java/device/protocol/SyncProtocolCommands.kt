package device.protocol

import android.bluetooth.BluetoothGattCharacteristic
import app.bluetooth2.ResponseAction
import app.core.model.Marker
import app.response.HeartRateDataParser
import app.watch.KeyedCommand
import app.watch.Result
import app.watch.ResultCode
import app.watch.ResultListener
import caldabex.reflex.callbacks.TextUtils2
import titan.commons.CoreHeartRate
import titan.commons.CoreSleep
import titan.commons.CoreSteps
import java.util.UUID

/**
 * Reflex 3's sync protocol, as Reflex3SyncHelper drives it: each request is a band command that
 * waits in WatchCommander under its key, its listener getting the band's answer, or false when the
 * command is given up; its handler, added to the communication manager before the request goes
 * out, takes the band's notifications under that key and decodes them with the parser of the same
 * data (steps, sleep, heart rate, counts, acknowledgements). A request with a [payload] is written
 * to the band by WatchCommander.execute: the group and kind its answer starts with (music: its tag
 * too), then for a record 1 for the day's or 2 for the next the band keeps, as the band's other reads are built.
 */
abstract class SyncProtocolRequest<T>(@JvmField val payload: ByteArray? = null) : KeyedCommand {
    @JvmField val key: UUID = UUID.randomUUID()
    @JvmField var listener: ResultListener<T>? = null

    override fun getKey(): UUID = key

    override fun execute() {
        listener?.let { TextUtils2.postResult(false, null, it) }
    }
}

class TodayStepsRequest : SyncProtocolRequest<CoreSteps>(byteArrayOf(8, 5, 1, 0))
class StepsHistoryRequest : SyncProtocolRequest<CoreSteps>(byteArrayOf(8, 5, 2, 0))
class TodaySleepRequest : SyncProtocolRequest<CoreSleep>(byteArrayOf(8, 4, 1, 0))
class SleepHistoryRequest : SyncProtocolRequest<CoreSleep>(byteArrayOf(8, 4, 2, 0))
class HeartRateHistoryRequest : SyncProtocolRequest<CoreHeartRate>(byteArrayOf(8, 8, 2, 0))
class SportCountRequest : SyncProtocolRequest<Int>(byteArrayOf(9, 7, 1, 0))
class HistoryAvailableRequest : SyncProtocolRequest<ActiveDataCount>(byteArrayOf(8, 1, 1, 0))
class StartSyncRequest : SyncProtocolRequest<Boolean>(byteArrayOf(3, 42, 1))
class EndSyncRequest : SyncProtocolRequest<Boolean>(byteArrayOf(3, 42, 0))
class MusicRequest : SyncProtocolRequest<Boolean>(byteArrayOf(3, 42, -86))
class SupportedFunctionRequest : SyncProtocolRequest<Marker>(byteArrayOf(2, 2))

/**
 * Takes the band's notifications for [key] only; the listener is read when an answer comes, as the
 * helper sets it after adding the handler.
 */
abstract class SyncProtocolHandler(private val key: UUID) : app.watch.CharacteristicHandler {
    override fun handleNotification(data: ByteArray, characteristic: BluetoothGattCharacteristic?, identifier: UUID?): ResponseAction {
        if (identifier != key) return ResponseAction.INCOMPATIBLE
        return when (decode(data)) {
            ResultCode.COMPLETED -> ResponseAction.COMPLETED
            ResultCode.INCOMPLETE, ResultCode.ITEM_MISSED -> ResponseAction.INCOMPLETE
            else -> ResponseAction.INCOMPATIBLE
        }
    }

    override fun onNotifySet(key: UUID?) {}

    abstract fun decode(data: ByteArray): ResultCode
}

private fun stepsHandler(request: SyncProtocolRequest<CoreSteps>) = StepsDataHandler().also { it.callback = request.listener }

private fun sleepParser(request: SyncProtocolRequest<CoreSleep>) = SleepDataParser().also { it.callback = request.listener }

class TodayStepsHandler(private val request: TodayStepsRequest) : SyncProtocolHandler(request.key) {
    private var parser: StepsDataHandler? = null
    override fun decode(data: ByteArray) = (parser ?: stepsHandler(request).also { parser = it }).parse(data)
}

class StepsHistoryHandler(private val request: StepsHistoryRequest) : SyncProtocolHandler(request.key) {
    private var parser: StepsDataHandler? = null
    override fun decode(data: ByteArray) = (parser ?: stepsHandler(request).also { parser = it }).parse(data)
}

class TodaySleepHandler(private val request: TodaySleepRequest) : SyncProtocolHandler(request.key) {
    private var parser: SleepDataParser? = null
    override fun decode(data: ByteArray) = (parser ?: sleepParser(request).also { parser = it }).parse(data)
}

class SleepHistoryHandler(private val request: SleepHistoryRequest) : SyncProtocolHandler(request.key) {
    private var parser: SleepDataParser? = null
    override fun decode(data: ByteArray) = (parser ?: sleepParser(request).also { parser = it }).parse(data)
}

class HeartRateHistoryHandler(private val request: HeartRateHistoryRequest) : SyncProtocolHandler(request.key) {
    private var parser: HeartRateDataParser? = null
    override fun decode(data: ByteArray) =
        (parser ?: HeartRateDataParser().also { it.listener = request.listener; parser = it }).parsePacket(data)
}

class SportCountHandler(private val request: SportCountRequest) : SyncProtocolHandler(request.key) {
    override fun decode(data: ByteArray) = SingleByteValueParser().also { it.callback = request.listener }.parse(data)
}

class HistoryAvailableHandler(private val request: HistoryAvailableRequest) : SyncProtocolHandler(request.key) {
    override fun decode(data: ByteArray) = ActiveDataCountParser().also { it.callback = request.listener }.parse(data)
}

/** The band's yes to the start is the listener's success, which it needs to queue the day's reads. */
class StartSyncHandler(private val request: StartSyncRequest) : SyncProtocolHandler(request.key) {
    override fun decode(data: ByteArray) = BooleanAckParser().also {
        it.callback = ResultListener { result -> request.listener?.onResult(if ((result as? Result.Status2)?.status == true) Result.Success(true) else result) }
    }.parse(data)
}

class EndSyncHandler(private val request: EndSyncRequest) : SyncProtocolHandler(request.key) {
    override fun decode(data: ByteArray) = BooleanAckParser().also { it.callback = request.listener }.parse(data)
}

/** The music command's answer starts with [header] (command, subcommand, tag); anything else is not its answer. */
class MusicCommandHandler(private val header: ByteArray, private val request: MusicRequest) : SyncProtocolHandler(request.key) {
    override fun decode(data: ByteArray): ResultCode {
        if (data.size < header.size || !data.copyOfRange(0, header.size).contentEquals(header)) return ResultCode.INCOMPATIBLE
        request.listener?.onResult(Result.Status2(true))
        return ResultCode.COMPLETED
    }
}

/** The band's list of supported functions, or its battery level: the listener hears that it came. */
private fun markerAnswer(data: ByteArray, listener: ResultListener<Marker>?): ResultCode {
    if (data.isEmpty()) return ResultCode.INVALID_DATA_LENGTH
    listener?.onResult(Result.Status2(true))
    return ResultCode.COMPLETED
}

class SupportedFunctionHandler(private val request: SupportedFunctionRequest) : SyncProtocolHandler(request.key) {
    override fun decode(data: ByteArray) = markerAnswer(data, request.listener)
}

class LevelResponseHandler(private val request: LevelRequest) : SyncProtocolHandler(request.key) {
    override fun decode(data: ByteArray) = markerAnswer(data, request.listener)
}
