package app.callback

import android.util.Log
import android.view.Display
import java.io.File
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The library pieces that R8 merged into [CallbackAdapter]: Firebase Crashlytics (the native
 * component, the report enqueue), Firebase In-App Messaging (its campaign cache test, impression
 * logging, client request), Remote Config's fetch, ExoPlayer's listener events, frame release and
 * time conversion, and a data transport send, under their minified names. The app creates none of
 * them; this file is left out of the build until those libraries' internals are in the tree.
 */
class LibraryCallbackAdapter(@JvmField val target: Any, @JvmField val caseId: Int) :
    c9.k_2.a_2<Any?>,
    c9.d_2<Any?>,
    i7.a_2.d_2,
    f8.y_2.a_2,
    com.google.android.exoplayer2.source.rtsp.b_2.a_2,
    f7.g_2.a_2,
    d9.k_2.b_2.a_2,
    hf.a_2.a_3<Any?>,
    ya.a_2<Any?, Any?>,
    xl.d_2<Any?>,
    xl.a_2,
    xl.c_2<Any?, Any?>,
    sl.g_2,
    cf.k0_2.b_2,
    ya.h_2<Any?, Any?>,
    h7.a_2.e_2 {

    override fun e(provider: hf.b_2<Any?>) {
        // caseId 9 installs the native component. Every other caseId stores the provided value in
        // holder.a.
        when (caseId) {
            9 -> {
                val crashlyticsNativeComponent = target as wd.b_2

                // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled
                // for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3))
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)

                crashlyticsNativeComponent.b.set(provider.get() as wd.a_2)
            }

            else -> {
                val holder = target as cf.p0_2

                holder.a = provider.get()
            }
        }
    }

    override fun apply(arg0: Any?): Any? {
        val client = target as cf.v0_2
        val request = arg0 as cf.s0_2

        return client.a.b(request).d(cf.b0_2(client, request, 2))
    }

    override fun j(task: ya.i_2<Any?>): Any? {
        // caseId 10 handles a report enqueue result. Every other caseId counts down a latch.
        when (caseId) {
            10 -> {
                // The report file is deleted only after a successful enqueue. A failed enqueue
                // leaves it on disk and returns false.
                if (task.s()) {
                    val report = task.o() as zd.z_2
                    val logger = bg.a_2.H
                    logger.c("Crashlytics report successfully enqueued to DataTransport: " + report.c())
                    val file: File = report.b()
                    if (file.delete()) logger.c("Deleted report file: " + file.path) else logger.g(
                        "Crashlytics could not delete report file: " + file.path,
                        null
                    )

                    return true
                } else {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        task.n()
                    )
                    return false
                }
            }

            else -> {
                // Every other caseId only releases a waiting thread through the latch, and yields
                // null.
                val latch = target as CountDownLatch
                latch.countDown()
                return null
            }
        }
    }

    override fun b(listener: Any?) {
        // caseId 0 passes a list, 1 passes device info, and any other value passes a video size.
        when (caseId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list: List<Nothing> = target as List<Nothing>
                (listener as c7.x0_2.c_2).t(list)
            }

            1 -> {
                val deviceInfo = target as c7.m_2
                (listener as c7.x0_2.c_2).Y(deviceInfo)
            }

            else -> {
                val videoSize = target as d9.p_2
                (listener as c7.x0_2.c_2).e(videoSize)
            }
        }
    }

    override fun p(ignored: Any?): ya.i_2<Any?> {
        val fetchResponse = target as com.google.firebase.remoteconfig.internal.a_2.a_3
        return ya.l_2.e<Any?>(fetchResponse)
    }

    override fun test(arg0: Any?): Boolean {
        val cacheClient = target as cf.g_2
        val response = arg0 as zf.e_2
        val testStartTimeInMillis: Long = response.E()
        val currentTimeInMillis: Long = cacheClient.c.a()
        val file: File =
            File(cacheClient.b.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file")

        // With no test start time, campaigns stay eligible while the cache file is missing or was
        // modified less than one day ago. For example, a file modified at 10:00 keeps this true
        // until 10:00 the next day.
        if (testStartTimeInMillis == 0L) {
            return if (!file.exists()) {
                true
            } else if (currentTimeInMillis < file.lastModified() + TimeUnit.DAYS.toMillis(1L)) {
                true
            } else {
                false
            }
        } else if (currentTimeInMillis < testStartTimeInMillis) {
            return true
        } else {
            return false
        }
    }

    override fun c(timeUs: Long): Long {
        val converter = target as i7.p_2
        return converter.f(timeUs)
    }

    override fun i(emitter: sl.f_2) {
        Objects.requireNonNull((target as ef.m_2).a)
    }

    override fun run() {
        val displayCallbacks = target as cf.o_2
        val metricsLogger = displayCallbacks.f
        val message = displayCallbacks.h
        // The impression is logged only when message.b.b is false. Listeners below are notified in
        // either case.
        if (!message.b.b) {
            val idTask = metricsLogger.c.getId()
            var isConversion = false
            idTask.j(cf.j0_2(metricsLogger, message, 0))
            when (message.a.name) {
                "CARD" -> {
                    val cardMessage = message as gf.e_2
                    val noPrimaryAction = !metricsLogger.c(cardMessage.f)
                    val noSecondaryAction = !metricsLogger.c(cardMessage.g)
                    // A card counts as a conversion only when both the primary and the secondary
                    // action fail the check.
                    if (noPrimaryAction && noSecondaryAction) {
                        isConversion = true
                    }
                }

                "MODAL" -> isConversion = !metricsLogger.c((message as gf.i_2).f)
                "BANNER" -> isConversion = !metricsLogger.c((message as gf.c_2).f)
                "IMAGE_ONLY" -> isConversion = !metricsLogger.c((message as gf.g_2).d)
                else -> cf.i0_2.b0("Unable to determine if impression should be counted as conversion.")
            }
            metricsLogger.d(message, "fiam_impression", isConversion)
        }
        @Suppress("UNCHECKED_CAST")
        for (listener in metricsLogger.f.d.values as Collection<cf.k_2.f_2>) {
            val executor = cf.k_2.f
            executor.execute(d9.n_2(listener, message, 7))
        }
    }

    override fun accept(listener: Any?) {
        val exception: Exception = target as Exception

        (listener as g7.g_2.a_2).e(exception)
    }

    override fun l(bytes: ByteArray) {
        @Suppress("UNCHECKED_CAST")
        val transport = target as o6.f_2<ByteArray>
        transport.b(o6.a_2(bytes, o6.d_2.DEFAULT))
    }

    override fun m(display: Display?) {
        val helper = target as d9.k_2
        val adjustment: Long
        if (display != null) {
            // Frame period in nanoseconds. For example, 60 Hz gives 1e9 / 60 = 16,666,666.
            helper.k = (1E09 / display.refreshRate).toLong()
            // The adjustment is 80% of the period, so 16,666,666 gives 13,333,332.
            adjustment = helper.k * 80L / 100L
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Without a display, both fields get the same sentinel, one above Long.MIN_VALUE,
            // instead of a period.
            adjustment = -9223372036854775807L
            helper.k = -9223372036854775807L
        }
        helper.l = adjustment
    }
}
