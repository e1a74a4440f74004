/*
 * Gathers unrelated helpers behind one class that also serves as an instance factory and a value
 * supplier. The factory path builds a resource cleaner and starts a background thread over its
 * reference queue, while the supplier path reads a value from the flag registry. The companion
 * object holds stateless helpers: channel construction from a capacity and bit mask, system
 * property parsing with range checks, byte escaping and 16-byte block arithmetic, plus Android
 * helpers for intents, the keyboard, Bluetooth and cache files. The one ordering rule is that
 * getCacheFile needs BluetoothCommManager.instance to be set first.
 */
package app.core

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import app.bluetooth.comm.BluetoothCommManager
import app.chart.ChartStyler
import app.measure.ConfigKey
import app.measure.ConfigKeys
import app.measure.ValueSupplier
import app.tasks.DispatchRunnable
import app.util.Builders
import app.vision.ImageUtils
import calendar.CalendarWeekState
import callbacks.Callback
import camera.DeviceOrientation
import components.InstanceFactory
import components.Request
import data.ByteSequence
import device.protocol.HistoryData
import encoding.ByteStrings
import flags.FlagRegistry
import grpc.connection.Bucket
import grpc.connection.Store
import java.io.File
import java.util.Objects
import lifecycle.CapacityStore
import lifecycle.ResourceCleaner
import lifecycle.TrackedReference
import results.Outcome
import state.CancellableState
import state.FailedState
import streams.BoundedChannel
import streams.DailyOptimizerDao
import streams.ListChannel
import streams.MessageChannel
import streams.OverflowPolicy

class AppUtils : InstanceFactory, ValueSupplier {

    /**
     * Returns the cleaner with its thread already running; the tracked reference shares the
     * cleaner's queue and reference set and is added to that set before the thread starts.
     */
    override fun create(options: Request): Any {
        val dynamiteLoader = ResourceCleaner()
        val reference = TrackedReference(dynamiteLoader, dynamiteLoader.queue, dynamiteLoader.references)
        dynamiteLoader.references.add(reference)
        val queue = dynamiteLoader.queue
        val references = dynamiteLoader.references
        val task = DispatchRunnable(queue, references, 27)
        val thread = Thread(task, "MlKitCleaner")
        // The daemon flag has to be set before start(), because Thread.setDaemon throws
        // IllegalThreadStateException on a started thread; as a daemon the thread does not keep
        // the JVM alive.
        thread.isDaemon = true
        thread.start()
        return dynamiteLoader
    }

    /**
     * Returns whatever the FlagRegistry singleton's supplier holds, boxed as Any.
     */
    override fun get(): Any {
        val key: ConfigKey<Long> = ConfigKeys.LONG_KEY
        return FlagRegistry.INSTANCE.supplier.get().value()
    }

    companion object {
        /**
         * INSTANCE and DEFAULT are two distinct objects, but the class has no per-instance state.
         */
        @JvmField
        val INSTANCE = AppUtils()

        @JvmField
        val DEFAULT = AppUtils()

        /**
         * Sentinel capacities matched by createChannel; any other value is used as a literal
         * buffer size.
         */
        private const val RENDEZVOUS = 0
        private const val CONFLATED = -1
        private const val BUFFERED = -2
        private const val UNLIMITED = Int.MAX_VALUE

        @JvmStatic
        fun toOrientation(rotation: Int): DeviceOrientation = when (rotation) {
            0, 360 -> DeviceOrientation.Upright.Normal
            90 -> DeviceOrientation.Sideways.Rotated90
            180 -> DeviceOrientation.Upright.UpsideDown
            270 -> DeviceOrientation.Sideways.Rotated270
            else -> throw IllegalArgumentException("Cannot convert $rotation to absolute Orientation.")
        }

        /**
         * Bit 1 of [mask] replaces [capacity] with the rendezvous capacity,
         * bit 2 selects [OverflowPolicy.SUSPEND]; without it the overflow policy is null.
         */
        @JvmStatic
        fun createChannel(capacity: Int, mask: Int): MessageChannel<*> {
            // Example: mask 1 forces rendezvous whatever the capacity, mask 2 with capacity 10
            // gives BoundedChannel(10, SUSPEND), and mask 3 gives a rendezvous with SUSPEND, which
            // is ListChannel(null, 1).
            val size = if ((mask and 1) != 0) RENDEZVOUS else capacity
            val onBufferOverflow: OverflowPolicy? = if ((mask and 2) != 0) OverflowPolicy.SUSPEND else null
            when (size) {
                CONFLATED -> {
                    // CONFLATED needs mask bit 2; with mask 0 the policy is null and require
                    // throws IllegalArgumentException.
                    require(onBufferOverflow == OverflowPolicy.SUSPEND) {
                        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                    }
                    return DailyOptimizerDao<Any?>(null)
                }
                RENDEZVOUS -> {
                    // Without bit 2 the policy is null, so the fallback is a one-slot
                    // BoundedChannel with a null policy.
                    return if (onBufferOverflow == OverflowPolicy.SUSPEND) {
                        ListChannel(null, 1)
                    } else {
                        BoundedChannel<Any?>(1, onBufferOverflow, null)
                    }
                }
                // UNLIMITED ignores the overflow policy entirely.
                UNLIMITED -> return ListChannel(null, 0)
                // Only SUSPEND gets the factory's default capacity; with a null policy the buffer
                // shrinks to one slot.
                BUFFERED -> return if (onBufferOverflow == OverflowPolicy.SUSPEND) {
                    BoundedChannel<Any?>(MessageChannel.Factory.DEFAULT_CAPACITY, onBufferOverflow, null)
                } else {
                    BoundedChannel<Any?>(1, onBufferOverflow, null)
                }
                else -> {
                    return if (size == 1 && onBufferOverflow == OverflowPolicy.DROP_OLDEST) {
                        DailyOptimizerDao<Any?>(null)
                    } else {
                        // Any other size, for example 64 with mask 2, becomes BoundedChannel(64,
                        // SUSPEND, null).
                        BoundedChannel<Any?>(size, onBufferOverflow, null)
                    }
                }
            }
        }

        @JvmStatic
        fun getIntProperty(name: String, default: Int, min: Int, max: Int, mask: Int): Int {
            // Bit 4 lowers the minimum to 1 and bit 8 raises the maximum to Int.MAX_VALUE; for
            // example mask 12 with min 5 and max 10 accepts 1..2147483647. The bounds fit in Int,
            // so a value that passes the range check survives toInt unchanged.
            return parseLongProperty(
                name,
                default.toLong(),
                if ((mask and 4) != 0) 1L else min.toLong(),
                if ((mask and 8) != 0) Int.MAX_VALUE.toLong() else max.toLong()
            ).toInt()
        }

        /**
         * Reads the system property [name] as a decimal long. Returns [default] when the property
         * is not set and throws when the value is not a number or lies outside [min]..[max].
         */
        @JvmStatic
        fun parseLongProperty(name: String, default: Long, min: Long, max: Long): Long {
            // An unset or unreadable property returns default directly, and default is not checked
            // against min..max.
            val str = getSystemProperty(name) ?: return default
            HistoryData.checkRadix(10)
            val length = str.length
            // Digits are accumulated as a negative number so that Long.MIN_VALUE can be represented.
            val first: Long? = run parse@{
                if (length == 0) {
                    return@parse null
                }
                val firstChar = str[0]
                // For positive input the floor is -Long.MAX_VALUE; a leading '-' moves it to
                // Long.MIN_VALUE, which allows one more unit of magnitude.
                var limit = -9223372036854775807L
                val isNegative: Boolean
                val start: Int
                // A first character below '0' must be a sign, and a lone sign is rejected; any
                // other leading character goes through the digit check.
                if (firstChar < '0') {
                    if (length == 1) {
                        return@parse null
                    }
                    start = 1
                    if (firstChar == '-') {
                        isNegative = true
                        limit = Long.MIN_VALUE
                    } else if (firstChar == '+') {
                        isNegative = false
                    } else {
                        return@parse null
                    }
                } else {
                    start = 0
                    isNegative = false
                }
                val limitForMaxRadix = -256204778801521550L
                // The pre-multiply bound starts loose; the first time result falls below it, it is
                // tightened to limit / 10 and checked again, and a second crossing rejects the
                // input.
                var limitBeforeMul = limitForMaxRadix
                var result = 0L
                for (i in start until length) {
                    // Character.digit also accepts non-ASCII Unicode decimal digits.
                    val digit = Character.digit(str[i].code, 10)
                    if (digit < 0) {
                        return@parse null
                    }
                    if (result < limitBeforeMul) {
                        if (limitBeforeMul != limitForMaxRadix) {
                            return@parse null
                        }
                        limitBeforeMul = limit / 10
                        if (result < limitBeforeMul) {
                            return@parse null
                        }
                    }
                    result *= 10
                    // Example: for "9223372036854775808", result before the last digit is
                    // -922337203685477580, which times 10 is -9223372036854775800, and that is
                    // below limit + 8 = -9223372036854775799, so the input is rejected. With a
                    // leading '-' the limit is Long.MIN_VALUE, the test passes, and the result is
                    // Long.MIN_VALUE.
                    if (result < limit + digit) {
                        return@parse null
                    }
                    result -= digit
                }
                // Negating is always in range for positive input, because the floor there was
                // -Long.MAX_VALUE.
                if (isNegative) result else -result
            }
            // Empty, sign-only, non-digit or overflowing text throws IllegalStateException.
            check(first != null) {
                "System property '" + name + "' has unrecognized value '" + str + "'"
            }
            // Both ends of the range are inclusive.
            check(min <= first && first <= max) {
                "System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + first + "'"
            }
            return first
        }

        @JvmStatic
        fun getLongProperty(name: String, default: Long): Long {
            // A set value of zero or below throws, but an unset property still returns default,
            // even when default is 0.
            return parseLongProperty(name, default, 1, Long.MAX_VALUE)
        }

        @JvmStatic
        fun escapeString(bytes: ByteSequence): String {
            val sb = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                // Bytes are signed, so values from 0x80 up become negative here and fall into the
                // octal branch below.
                var el = bytes.byteAt(i).toInt()
                val escaped = when (el) {
                    '"'.code -> "\\\""
                    '\''.code -> "\\'"
                    '\\'.code -> "\\\\"
                    7 -> "\\a"
                    8 -> "\\b"
                    9 -> "\\t"
                    10 -> "\\n"
                    11 -> "\\v"
                    12 -> "\\f"
                    13 -> "\\r"
                    else -> null
                }
                if (escaped != null) {
                    sb.append(escaped)
                    continue
                }
                // Anything outside printable ASCII is written as a three-digit octal escape.
                if (el < 32 || el > 126) {
                    sb.append('\\')
                    // Adding 48 maps 0..7 to '0'..'7'. Example: byte 0xFF is -1 and comes out as
                    // \377, while 127 comes out as \177.
                    sb.append(((el ushr 6 and 3) + 48).toChar())
                    sb.append(((el ushr 3 and 7) + 48).toChar())
                    el = (el and 7) + 48
                }
                sb.append(el.toChar())
            }
            return sb.toString()
        }

        @JvmStatic
        fun getBooleanProperty(name: String, default: Boolean): Boolean {
            // String.toBoolean is true only for "true" in any case, so any other set value gives
            // false rather than default.
            return getSystemProperty(name)?.toBoolean() ?: default
        }

        @JvmStatic
        fun getSystemProperty(name: String): String? {
            val state = CalendarWeekState.STATE
            var value: String? = null
            try {
                // A SecurityException leaves value null, so callers fall back to their defaults.
                value = System.getProperty(name)
            } catch (e: SecurityException) {
            }
            return value
        }

        @JvmStatic
        fun createCollection(): Store {
            // A new Bucket is returned when Bucket.current is null, and a CapacityStore of 16
            // otherwise.
            return if (Bucket.current == null) {
                Bucket()
            } else {
                CapacityStore(16)
            }
        }

        @JvmStatic
        fun dumpIntent(args: Bundle?) {
            // A null Bundle logs a placeholder line; otherwise each key=value pair goes on its own
            // line between dashed rules.
            val dumpBuilder = args?.keySet()?.let { keys ->
                val buffer = Builders.newBuilder("-------------------------------------------------------------\n")
                keys.forEach { key ->
                    buffer.append(key)
                    buffer.append("=")
                    buffer.append(args.get(key))
                    buffer.append("\n")
                }
                buffer.append("-------------------------------------------------------------")
            } ?: "------------null-------------"
            Log.i("IntentDump", dumpBuilder.toString())
        }

        @JvmStatic
        fun getCacheFile(context: Context, fileName: String?): File? {
            // A null name returns before the manager is checked; otherwise requireNonNull throws
            // NullPointerException if BluetoothCommManager.instance is unset.
            if (fileName == null) {
                return null
            }
            val externalCacheDir = context.externalCacheDir
            val builder = Builders.newBuilder(fileName)
            val manager = Objects.requireNonNull<BluetoothCommManager>(
                BluetoothCommManager.instance, "Communication manager is not initialized."
            )
            // externalCacheDir can be null, and File then treats the name as a path on its own;
            // the DFU file extension is appended to fileName.
            return File(externalCacheDir, builder.append(manager.otaConfig.dfu.fileExtension).toString())
        }

        @JvmStatic
        fun getTextSizePx(context: Context): Float {
            // Converts 12 sp to pixels including the user's font scale; for example a
            // scaledDensity of 2.0 gives 24 px.
            return 12 * context.resources.displayMetrics.scaledDensity
        }

        @JvmStatic
        fun logIntentAction(intent: Intent?) {
            // Nothing is logged for a null intent or a null action.
            if (intent != null) {
                intent.action?.let {
                    Log.i("IntentAction", "------------- $it ------------")
                }
            }
        }

        @JvmStatic
        fun regionMatches(
            bytesA: ByteArray,
            offsetA: Int,
            bytesB: ByteArray,
            offsetB: Int,
            byteCount: Int
        ): Boolean {
            // There is no range check, so out-of-range offsets throw
            // ArrayIndexOutOfBoundsException, and a byteCount of 0 returns true.
            for (i in 0 until byteCount) {
                if (bytesA[i + offsetA] != bytesB[i + offsetB]) {
                    return false;
                }
            }
            return true;
        }

        @JvmStatic
        fun checkBounds(size: Long, offset: Long, byteCount: Long) {
            // OR-ing keeps the sign bit, so one test catches either value being negative.
            // Comparing size - offset avoids overflow in offset + byteCount; for example size 10,
            // offset 8, byteCount 3 gives 2 < 3 and throws.
            if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
            }
        }

        /** Copies [x] into a 16-byte block and marks its end with 0x80. */
        @JvmStatic
        fun padBlock(x: ByteArray): ByteArray {
            require(x.size < 16) { "x must be smaller than a block." }
            val padded = x.copyOf(16)
            // -128 is 0x80 as a signed byte, and copyOf leaves the remaining bytes zero; a 15-byte
            // input gets its marker at index 15.
            padded[x.size] = -128
            return padded
        }

        /** Shifts a 16-byte block left by one bit and folds the carried-out bit back in with 0x87. */
        @JvmStatic
        fun gfDouble(value: ByteArray): ByteArray {
            require(value.size == 16) { "value must be a block." }
            val result = ByteArray(16)
            for (i in 0 until 16) {
                // Byte 0 is the most significant; each byte's low bit is then filled from the top
                // bit of the next byte.
                result[i] = (value[i].toInt() shl 1 and 0xfe).toByte()
                if (i < 15) {
                    result[i] = (result[i].toInt() or (value[i + 1].toInt() shr 7 and 1)).toByte()
                }
            }
            // The arithmetic shr 7 yields 0 or -1, so masking gives 0 or 0x87; a set top bit XORs
            // the last byte with 0x87.
            result[15] = ((value[0].toInt() shr 7 and 0x87) xor result[15].toInt()).toByte()
            return result
        }

        @JvmStatic
        fun hideKeyboard(activity: Activity?) {
            // Nothing happens for a null activity or window; the flags value 0 requests no special
            // hiding behaviour.
            if (activity != null && activity.window != null) {
                val inputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    activity.window.decorView.windowToken, 0
                )
            }
        }

        @JvmStatic
        fun restartBluetooth(): Boolean {
            // The default adapter is null on devices without Bluetooth. If disable() returns
            // false, enable is never tried and the method returns false.
            val adapter = BluetoothAdapter.getDefaultAdapter()
            if (adapter != null) {
                val disabled = adapter.disable()
                ImageUtils.logDebugTagged("AboutActivity", "trunOff=" + disabled + ",bluetoothAdapter=" + adapter);
                if (disabled) {
                    try {
                        // An interrupt during the 200 ms pause is only logged, and enable is still
                        // attempted.
                        Thread.sleep(200)
                    } catch (e: InterruptedException) {
                        ImageUtils.logDebugTagged("AboutActivity", "reBootBluetooth e=" + e)
                        e.printStackTrace()
                    }
                    val enabled = adapter.enable()
                    ImageUtils.logDebugTagged("AboutActivity", "trunOn=" + enabled + ",bluetoothAdapter=" + adapter)
                    return enabled
                }
            }
            return false
        }

        @JvmStatic
        fun unwrapFailure(result: Any?): Any? {
            // Only FailedState is converted, through ChartStyler.failureOf with its cause; every
            // other value passes through.
            return if (result is FailedState) ChartStyler.failureOf(result.cause) else result
        }

        @JvmStatic
        fun wrapResult(value: Any?, caller: Callback?): Any? {
            val exceptionOrNull = Outcome.exceptionOrNull(value)
            // A failed outcome becomes a FailedState. Otherwise the value is returned bare when
            // caller is null, or paired with caller in a CancellableState.
            return if (exceptionOrNull == null) (if (caller == null) value else CancellableState(value, caller)) else FailedState(exceptionOrNull)
        }

        @JvmStatic
        fun boxIntOrNull(value: Int): Int? {
            // Int.MIN_VALUE serves as the absent marker, so that one int can never be returned as
            // a number.
            return if (value == Int.MIN_VALUE) null else value
        }

        @JvmStatic
        fun toHex(b: Byte): String {
            val chars = CharArray(2)
            val digits = ByteStrings.HEX_DIGIT_CHARS
            // Masking with 15 drops the sign extension of negative bytes; for example 0x3A selects
            // digits[3] and digits[10].
            chars[0] = digits[b.toInt() shr 4 and 15]
            chars[1] = digits[b.toInt() and 15]
            return String(chars)
        }
    }
}
