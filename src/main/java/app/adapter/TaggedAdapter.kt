/*
 * Gives one class several unrelated roles, chosen by `kind` and the constructor used. Each method
 * casts `target` to the type its role needs: a latch, a map, a view overlay, a display, a pattern
 * source, a measurement object or a remote client request. Calling a method that does not match
 * how the instance was built fails with a `ClassCastException`. Roles include stream-to-file
 * encoding, binder transactions, leveled logging and latch signalling.
 */
package app.adapter

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroupOverlay
import android.view.WindowManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CountDownLatch

class TaggedAdapter : y3.d_2<InputStream>, i8.d_2, n9.m_2<Any?, Any?>, ta.y3_2, pc.c_2<Any?>, pc.b_2, ya.d_2<Any?> {

    // Selects which of the merged behaviours this instance provides
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor() {
        kind = 11
        target = CountDownLatch(1)
    }

    constructor(unused: Int) {
        kind = 12
        // The capacity works out as 8 / 0.75 + 1 = 11.67, truncated to 11. That holds 8 entries at
        // the default 0.75 load factor without resizing.
        target = LinkedHashMap<Any?, Any?>((8 / 0.75f + 1.0f).toInt())
    }

    constructor(kind: Int, unused: sh.a_2?) {
        this.kind = kind
        target = when (kind) {
            14 -> xf.b_2()
            16 -> bg.f_2.C
            else -> HashSet<Any?>()
        }
    }

    constructor(context: Context) {
        kind = 15
        target = (context.getSystemService("window") as WindowManager).defaultDisplay
    }

    constructor(group: ViewGroup) {
        kind = 1
        target = group.overlay
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(unused: na.e8_2?) {
        // Here `target` stays null, so any method that casts it will fail or receive null.
        kind = 10
    }

    constructor(measurement: ta.p1_2?) {
        kind = 8
        target = measurement
    }

    /**
     * An empty or null app id only records an error through `K` when it is present. Any other id
     * posts an `la.cb_2` job through `b().N`.
     */
    override fun d(appId: String?, bundle: Bundle?) {
        if (TextUtils.isEmpty(appId)) {
            val measurement = (target as ta.s3_2).K
            if (measurement != null) {
                measurement.l().F.c("AppId not known when logging event", "_err")
            }
            return
        }
        (target as ta.s3_2).b().N(la.cb_2(this, appId, bundle))
    }

    override fun h(clientObject: Any?, sourceObject: Any?) {
        when (kind) {
            // The parcel holds the interface token, then a 0 or 1 presence flag, then the
            // telemetry itself only when the flag is 1. Flag 1 on `transact` is
            // `IBinder.FLAG_ONEWAY`, so no reply parcel is passed.
            5 -> {
                val telemetry = target as o9.t_2?
                val client = clientObject as q9.d_2
                val source = sourceObject as ya.j_2<Any?>
                val service = client.w() as q9.a_2
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.c)
                da.a_2.a
                if (telemetry == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    telemetry.writeToParcel(parcel, 0)
                }
                try {
                    service.b.transact(1, parcel, null, 1)
                } finally {
                    // The parcel is recycled even when `transact` throws, and `source.b(null)`
                    // runs only if it did not throw.
                    parcel.recycle()
                }
                source.b(null)
            }
            else -> {
                // Every kind other than 5 takes this branch and expects a `qa.d_2` target.
                val settingsRequest = target as qa.d_2?
                val client = clientObject as ia.q_2
                val source = sourceObject as ya.j_2<Any?>
                val holder = eg.b_2(source)
                client.o()
                o9.q_2.b(settingsRequest != null, "locationSettingsRequest can't be null nor empty.")
                val callback = ia.p_2(holder)
                (client.w() as ia.g_2).t(settingsRequest, callback)
            }
        }
    }

    /**
     * Both checks must pass, so the whole sequence has to match. For example, pattern "12" against
     * "123" passes `lookingAt` but fails `matches`, giving false.
     */
    fun matchesPattern(sequence: CharSequence, description: wf.h_2): Boolean {
        val pattern = description.A
        if (pattern.length == 0) {
            return false
        }
        val matcher = (target as xf.b_2).a(pattern).matcher(sequence)
        return if (matcher.lookingAt()) matcher.matches() else false
    }

    /**
     * Level 1 selects `M`, 2 selects among G/H/F, 4 selects `N`, and 5 selects among J/K/I. Level
     * 3 and any other level select `L`. For example, level 2 with primary false and secondary true
     * selects `F`.
     */
    fun log(level: Int, message: String?, args: List<*>, primary: Boolean, secondary: Boolean) {
        val index = level - 1
        val logger: ta.m0_2 = when (index) {
            0 -> ((target as ta.j1_2).A as ta.p1_2).l().M
            1 -> {
                val logs = ((target as ta.j1_2).A as ta.p1_2).l()
                if (primary) {
                    logs.G
                } else if (!secondary) {
                    logs.H
                } else {
                    logs.F
                }
            }
            3 -> ((target as ta.j1_2).A as ta.p1_2).l().N
            4 -> {
                val logs = ((target as ta.j1_2).A as ta.p1_2).l()
                if (primary) {
                    logs.J
                } else if (!secondary) {
                    logs.K
                } else {
                    logs.I
                }
            }
            else -> ((target as ta.j1_2).A as ta.p1_2).l().L
        }
        // Zero arguments, or more than three, log only the message and drop the arguments.
        when (args.size) {
            1 -> logger.c(message, args[0])
            2 -> logger.d(message, args[0], args[1])
            3 -> logger.e(message, args[0], args[1], args[2])
            else -> logger.b(message)
        }
    }

    /**
     * Both this method and `c` count down the latch, so a waiting thread is released on either
     * success or failure.
     */
    override fun a(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun b(input: Long): Long {
        return 0L
    }

    override fun c(exception: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun e(other: Long, input: Long): Long {
        return input
    }

    override fun f(other: Long, input: Long): Long {
        return 0L
    }

    override fun g(other: Long, input: Long): Long {
        return -9223372036854775807L
    }

    /**
     * The position is ignored and the same target is always returned.
     */
    override fun i(position: Long): j8.i_2 {
        return target as j8.i_2
    }

    override fun j(other: Long, input: Long): Long {
        return 0L
    }

    /**
     * The 64 KiB buffer is taken from the `b4.b_2` pool and always returned in `finally`. The
     * result is true only when copying and the first close both finish without an `IOException`.
     * The second close in `finally` ignores errors.
     */
    override fun l(data: InputStream, file: File, options: y3.h_2): Boolean {
        val buffer = (target as b4.b_2).d(65536, ByteArray::class.java) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = data.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            output.close()
            success = true
        } catch (e: IOException) {
            // Level 3 is `Log.DEBUG`, so the failure is logged only when debug logging is enabled
            // for this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (e: IOException) {
                }
            }
            (target as b4.b_2).c(buffer)
        }
        return success
    }

    override fun m(): Boolean {
        return true
    }

    /**
     * The task argument is not read, and the stored callback is invoked unconditionally.
     */
    override fun n(task: ya.i_2<Any?>) {
        val callback = target as nf.m0_2.a_2
        nf.l0.b
        callback.a()
    }

    override fun o(): Long {
        return 0L
    }

    override fun p(input: Long): Long {
        return 1L
    }

    override fun q(other: Long, input: Long): Long {
        return 1L
    }

    /**
     * This returns this so calls can be chained. It requires the map target built by the
     * single-`Int` constructor.
     */
    fun put(key: Any?, value: Any?): TaggedAdapter {
        (target as MutableMap<Any?, Any?>).put(key, value)
        return this
    }

    fun removeView(view: View) {
        (target as ViewGroupOverlay).remove(view)
    }

    /**
     * This is true only when `e()` holds and debug level is loggable for the tag returned by
     * `l().S()`.
     */
    fun isDebugLoggable(): Boolean {
        return (target as ta.p1_2).e() && Log.isLoggable((target as ta.p1_2).l().S(), 3)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TaggedAdapter? = null
    }
}
