/*
 * Top-level helpers shared across the app: number, calorie, distance, date and time formatting;
 * per-day lookups in health record lists; Glide image loading with fallback drawables; permission,
 * location, network and notification checks; and small view utilities. The two file annotations
 * compile every function into the JVM class AppHelpersKt as a multifile facade, so Java code calls
 * them as static methods of that class. Receiver-style overloads carry their own @JvmName, because
 * each would otherwise compile to the same static signature as the plain function it wraps.
 * Several formatters read the unit choice from ReflexPreferences.isUnitsPreference, and the time
 * formatters read the system 12/24-hour setting, so the same input can give different text without
 * any parameter changing. The record lookups share one pattern: an exact match on the day's start
 * and the product first, then a fallback across ReflexPreferences.supportedProducts.
 */
@file:JvmName("AppHelpersKt")
@file:JvmMultifileClass

package app.sync2

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.Settings
import android.text.InputFilter
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.loader.content.CursorLoader
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.google.firebase.messaging.FirebaseMessaging
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.titan.smartworld.R

import caldabex.reflex.ReflexOTAData
import caldabex.reflex.UnitSystem
import caldabex.reflex.api.model.WatchFaceRecentResponse

import app.util2.CommonUtils
import app.model.TimeScale
import app.core.model.DeviceGroup
import app.core.model.DeviceModel
import app.core.model.SportType
import app.dashboard.data.ReflexPreferences
import app.logging.LogLevel
import app.logging.Logger2
import app.camera2.Clock
import api.request.HeartRate
import api.request.MultiSport
import api.request.Sleep
import api.request.Spo2
import api.request.Steps
import api.request.Temperature
import api.request.WatchFaceEntity
import api.request.BloodPressureRecord
import ap.CoreApp
import caldabex.reflex.callbacks.HomeSection
import app.bluetooth2.ConnectionState
import org.apache.commons.text.StringEscapeUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.TreeMap
import java.util.regex.Pattern

import kotlin.math.absoluteValue
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Both ids are copied from HomeSection entries when this file's top-level properties are
 * initialised, so callers compare against plain values rather than the enum.
 */
val settingsCategoryId = HomeSection.SETTINGS.id

val healthCategoryId = HomeSection.HEALTH.id

/**
 * This is a top-level var, so every caller shares one value and any of them can replace it.
 */
var defaultStatus: UnprintableCharFilter = UnprintableCharFilter.instance
/**
 * Shortens a count for display. Values below 10000 come back as plain digits. With
 * isUnitsPreference set, the tiers are 10,000,000 ("cr"), 100,000 ("lcs") and 1000 ("k"). For
 * example, 250000 gives "2.5 lcs" and 30,000,000 gives "3 cr". Otherwise the exponent is the whole
 * part of log base 1000, and it picks a letter from "kMGTPE": 2,500,000 gives exponent 2, so the
 * text is "2.5 M".
 */
fun formatCount(count: Long): String {
    // This early return means the 1000 tier and the else branch below only ever see values of
    // 10000 or more.
    if (count < 10000) return "$count"

    val value = count.toDouble()
    val exp = (Math.log(value) / Math.log(1000.0)).toInt()
    val metric = ReflexPreferences.isUnitsPreference

    return if (metric) {
        when {
            count >= 10_000_000 -> {
                // The count is printed as a whole number only if it divides the tier exactly.
                // Otherwise "%.1f" rounds to one decimal, so 12,345 becomes "12.3 k".
                // String.format without a locale uses the default locale, so the decimal separator
                // can be a comma.
                if (value % 10_000_000.0 == 0.0)
                    String.format("%d cr", (value / 10_000_000.0).toInt())
                else
                    String.format("%.1f cr", value / 10_000_000.0)
            }
            count >= 100_000 -> {
                if (value % 100_000.0 == 0.0)
                    String.format("%d lcs", (value / 100_000.0).toInt())
                else
                    String.format("%.1f lcs", value / 100_000.0)
            }
            count >= 1000 -> {
                if (value % 1000.0 == 0.0)
                    String.format("%d k", (value / 1000.0).toInt())
                else
                    String.format("%.1f k", value / 1000.0)
            }
            else -> "$count"
        }
    } else {
        // Exponent 1 selects 'k', 2 selects 'M', and so on. The count is at least 10000 here, so
        // the exponent is at least 1 and the index is never negative.
        val prefix = "kMGTPE"[exp - 1]
        if ((value % 1000.0.pow(exp.toDouble())) == 0.0) {
            String.format("%d %c", (value / 1000.0.pow(exp.toDouble())).toInt(), prefix)
        } else {
            String.format("%.1f %c", value / 1000.0.pow(exp.toDouble()), prefix)
        }
    }
}

/**
 * Uses the same tiers and rounding as formatCount, but returns the number and the unit separately,
 * so the two can be styled apart. The metric units here are "cr", "L" and "K". For example, 150000
 * gives ("1.5", "L"), and counts below 10000 give (digits, "").
 */
fun splitValueAndUnit(count: Long): Pair<String, String> {
    if (count < 10000) return Pair("$count", "")

    val value = count.toDouble()
    val exp = (Math.log(value) / Math.log(1000.0)).toInt()
    val metric = ReflexPreferences.isUnitsPreference

    return if (metric) {
        when {
            count >= 10_000_000 -> {
                val formatted = if (value % 10_000_000.0 == 0.0)
                    String.format("%d", (value / 10_000_000.0).toInt())
                else
                    String.format("%.1f", value / 10_000_000.0)
                Pair(formatted, "cr")
            }

            count >= 100_000 -> {
                val formatted = if (value % 100_000.0 == 0.0)
                    String.format("%d", (value / 100_000.0).toInt())
                else
                    String.format("%.1f", value / 100_000.0)
                Pair(formatted, "L")
            }

            count >= 1000 -> {
                val formatted = if (value % 1000.0 == 0.0)
                    String.format("%d", (value / 1000.0).toInt())
                else
                    String.format("%.1f", value / 1000.0)
                Pair(formatted, "K")
            }

            else -> Pair("$count", "")
        }
    } else {
        // The letters here are uppercase, unlike in formatCount. The unit string starts with a
        // space, so 2,000,000 gives ("2", " M"), while the metric branch returns units with no
        // space.
        val prefix = "KMGTPE"[exp - 1]
        if ((value % 1000.0.pow(exp.toDouble())) == 0.0) {
            val formatted = String.format("%d", (value / 1000.0.pow(exp.toDouble())).toInt())
            Pair(formatted, String.format(" %c", prefix))
        } else {
            val formatted = String.format("%.1f", value / 1000.0.pow(exp.toDouble()))
            Pair(formatted, String.format(" %c", prefix))
        }
    }
}

/**
 * Returns the heart-rate entry for the day that holds date. An entry matches only if its date
 * equals exactly the instant CommonUtils.startOfDay returns, and its product equals the given
 * product; Objects.equals treats two nulls as equal. The list is sorted by date first, so when
 * several entries match, the earliest one wins. The caller's list is not reordered, because
 * sortedWith returns a new list.
 */
fun findEntryForDate(
    list: MutableList<HeartRate>,
    date: Date,
    product: String?
): HeartRate? {
    val comparator: Comparator<HeartRate> = compareBy { it.date }

    var entry: HeartRate? = null

    for (hrSteps: HeartRate in list.sortedWith(comparator)) {
        if (hrSteps.date == CommonUtils.startOfDay(date) && Objects.equals(hrSteps.product, product)) {
            entry = hrSteps
            break
        }
    }

    // Falls back to the first supported product that has an entry for the date.
    if (
        entry == null && (
                !CommonUtils.isToday(date)
                        || product == null
                )
    ) {
        // The loop variable shadows the product parameter, so inside this loop product is the
        // supported product being tried. The order of supportedProducts decides which device's
        // entry is picked when several have data for the day.
        for (product: String? in ReflexPreferences.supportedProducts) {
            if (entry == null) {
                // This fallback compares against the start of day of the date, like the first pass.
                for (hrSteps: HeartRate in list.sortedWith(comparator)) {
                    if (hrSteps.date == CommonUtils.startOfDay(date) && Objects.equals(hrSteps.product, product)) {
                        entry = hrSteps
                        break
                    }
                }
            }
            // Stops at the first product that produced a match, so later products are never
            // scanned.
            if (entry != null) {
                break
            }
        }
    }
    return entry
}

/**
 * Negative positions are ignored. Nothing happens if the RecyclerView has no layout manager yet,
 * so this must be called after the layout manager is set.
 */
fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
    if (position >= 0) {
        val smoothScroller: RecyclerView.SmoothScroller = PositionSmoothScroller(-1, recyclerView.getContext())
        smoothScroller.setTargetPosition(position)
        val layoutManager = recyclerView.getLayoutManager()
        if (layoutManager != null) {
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }
}
/**
 * Alias of formatTimeAmPm. It takes the same input and gives the same output.
 */
fun to12HourFormat(time: String): String = formatTimeAmPm(time)

/**
 * Parses a 24-hour string such as "13:05" with the pattern "H:mm". It then reformats it with
 * CommonUtils.timeAmPmFormat and uppercases the result in the default locale. If parsing throws,
 * or yields null, it returns "--" instead of throwing.
 */
fun formatTimeAmPm(time: String): String {
    try {
        val date = CommonUtils.newDateFormat("H:mm").parse(time)
        if (date != null) {
            return CommonUtils.timeAmPmFormat().format(date).uppercase(Locale.getDefault())
        }
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return "--"
}

/**
 * A blank or whitespace-only code is only logged. Otherwise the untrimmed code is passed to
 * Firebase Messaging. The completion listener runs later, asynchronously, and logs whether the
 * task succeeded. The catch only covers exceptions thrown while the request is being started.
 */
fun unsubscribeTopic(code: String) {
    if (CommonUtils.isEmptyString(code.trim())) {
        Logger2.log("COMMON FIREBASEEmpty Unsubscribe Topic request", LogLevel.INFO)
    } else {
        try {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(code).addOnCompleteListener { task ->
                Logger2.log(
                    "COMMON FIREBASETopic unsubscribed code:$code success:${task.isSuccessful}",
                    LogLevel.INFO
                )
            }
        } catch (e: Exception) {
            Logger2.log(
                "COMMON FIREBASETopic unsubscribed failed code:$code reason:" + e.getExceptionText() + '}',
                LogLevel.ERROR
            )
        }
    }
}
/**
 * Same lookup as findEntryForDate, but it also requires total > 0 in both passes. A day stored
 * with a zero total is treated as having no sleep entry, and the fallback products are tried
 * instead.
 */
fun findActiveEntryForDate(
    list: MutableList<Sleep>,
    date: Date,
    product: String?
): Sleep? {
    val comparator: Comparator<Sleep> = compareBy { it.date }

    var entry: Sleep? = null
    for (sleepRestRate: Sleep in list.sortedWith(comparator)) {
        if (sleepRestRate.date == CommonUtils.startOfDay(date) &&
            Objects.equals(
                sleepRestRate.product,
                product
            ) &&
            sleepRestRate.total > 0
        ) {
            entry = sleepRestRate
            break
        }
    }

    // The fallback runs only when nothing matched, and only if the date is not today or no product
    // was given. So for today with a product set, a missing entry stays null rather than borrowing
    // another device's data.
    if (entry == null && (!CommonUtils.isToday(date) || product == null)) {
        for (product: String? in ReflexPreferences.supportedProducts) {
            if (entry == null) {
                for (sleepRestRate: Sleep in list.sortedWith(comparator)) {
                    if (sleepRestRate.date == CommonUtils.startOfDay(date) &&
                        Objects.equals(
                            sleepRestRate.product,
                            product
                        ) &&
                        sleepRestRate.total > 0
                    ) {
                        entry = sleepRestRate
                        break
                    }
                }
            }
            if (entry != null) {
                break
            }
        }
    }

    return entry
}

/**
 * Blood-oxygen version of the same day-and-product lookup. In both passes the list is sorted by
 * date, so the earliest matching entry is returned.
 */
fun findTotalForDate(
    list: MutableList<Spo2>,
    date: Date,
    product: String?
): Spo2? {
    val comparator: Comparator<Spo2> = compareBy { it.date }

    var goal: Spo2? = null

    for (bloodO2: Spo2 in list.sortedWith(comparator)) {
        if (bloodO2.date == CommonUtils.startOfDay(date) && Objects.equals(
                bloodO2.product,
                product
            )
        ) {
            goal = bloodO2
            break
        }
    }

    if (goal == null && (!CommonUtils.isToday(date) || product == null)) {
        for (product: String? in ReflexPreferences.supportedProducts) {
            if (goal == null) {
                for (bloodO2: Spo2 in list.sortedWith(comparator)) {
                    // Like the heart-rate lookup, this fallback compares the start of day of the
                    // date.
                    if (bloodO2.date == CommonUtils.startOfDay(date) && Objects.equals(bloodO2.product, product)) {
                        goal = bloodO2
                        break
                    }
                }
            }
            if (goal != null) {
                break
            }
        }
    }

    return goal
}

/** findGoalForDate on a read-only list, as the week and month step jobs call it. */
@JvmName("findGoalForDateIn")
fun List<Steps>.findGoalForDate(date: Date, product: String?): Steps? =
    findGoalForDate(toMutableList(), date, product)

/**
 * Steps version of the lookup. The first pass scans the date-sorted copy, but the fallback below
 * scans the list in its given order. So if a fallback product has several entries for the day, the
 * first in insertion order is returned.
 */
fun findGoalForDate(
    list: MutableList<Steps>,
    date: Date,
    product: String?
): Steps? {
    val comparator: Comparator<Steps> = compareBy { it.date }


    var goal: Steps? = null

    for (stepsGoal: Steps in list.sortedWith(comparator)) {
        if (stepsGoal.date == CommonUtils.startOfDay(date) && Objects.equals(
                stepsGoal.product,
                product
            )
        ) {
            goal = stepsGoal
            break
        }
    }


    // The same rule as the other lookups applies here: no fallback for today when a product was
    // given.
    if (goal == null && (!CommonUtils.isToday(date) || product == null)) {
        for (product: String? in ReflexPreferences.supportedProducts) {
            if (goal == null) {
                for (stepsGoal: Steps in list) {
                    if (stepsGoal.date == CommonUtils.startOfDay(date) && Objects.equals(
                            stepsGoal.product,
                            product
                        )
                    ) {
                        goal = stepsGoal
                        break
                    }
                }
            }
            if (goal != null) {
                break
            }
        }
    }

    return goal
}

/**
 * The threshold is five days (120 * 60 * 60 * 1000 ms), measured in either direction from now.
 */
fun isOlderThanFiveDays(date: Date): Boolean {
    // The difference is taken as an absolute value and converted to Float before the comparison.
    // The threshold of 432,000,000 ms is exact as a Float.
    val diffInMillis = kotlin.math.abs(Clock.currentTimeMillis() - date.time).toFloat()
    val sixty = 60f
    return diffInMillis > 120f * sixty * sixty * 1000L
}

/**
 * Temperature version of the lookup. Like the steps one, its fallback scans the unsorted list.
 */
fun findSessionForDate(
    list: MutableList<Temperature>,
    date: Date,
    product: String?
): Temperature? {
    val comparator: Comparator<Temperature> = compareBy { it.date }

    var session: Temperature? = null

    for (temperature: Temperature in list.sortedWith(comparator)) {
        if (temperature.date == CommonUtils.startOfDay(date) && Objects.equals(
                temperature.product,
                product
            )
        ) {
            session = temperature
            break
        }
    }

    if (session == null && (!CommonUtils.isToday(date) || product == null)) {
        for (product: String? in ReflexPreferences.supportedProducts) {
            if (session == null) {
                for (temperature: Temperature in list) {
                    if (temperature.date == CommonUtils.startOfDay(date) && Objects.equals(
                            temperature.product,
                            product
                        )
                    ) {
                        session = temperature
                        break
                    }
                }
            }
            if (session != null) {
                break
            }
        }
    }

    return session
}

/**
 * Returns false for a null context, and also returns false (and logs) if getting
 * NotificationManager or reading isNotificationPolicyAccessGranted throws. A false result
 * therefore means either "not granted" or "could not check".
 */
fun hasNotificationPolicyAccess(context: Context?): Boolean {
    if (context == null) return false
    var hasPermission = false
    try {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        hasPermission = notificationManager.isNotificationPolicyAccessGranted
    } catch (e: Exception) {
        Logger2.log(
            "Notification access policy check permission exception occurred-" + e.getExceptionText()
        )
        e.printStackTrace()
    }
    return hasPermission
}

/**
 * With no band stored, an empty product code is passed to DeviceModel.supportsVoice.
 */
fun currentBandSupportsVoice(): Boolean {
    return DeviceModel.supportsVoice(
        ReflexPreferences.reflexBand?.productCode ?: ""
    )
}

/**
 * With a null url, the placeholder drawable is set directly and Glide is not called. With a url,
 * the same drawable serves as the loading placeholder and the error image. DATA caches the
 * downloaded source on disk, and CenterCrop fills the view.
 */
fun loadArticleImage(imageView: ImageView, url: String?) {
    url?.let {
        Glide.with(imageView.context)
            .load(it)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .placeholder(R.drawable.background_article_image_placeholder)
            .apply(RequestOptions().transform(CenterCrop()))
            .error(ContextCompat.getDrawable(imageView.context, R.drawable.background_article_image_placeholder))
            .into(imageView)
    } ?: run {
        imageView.setImageDrawable(
            ContextCompat.getDrawable(
                imageView.context,
                R.drawable.background_article_image_placeholder
            )
        )
    }
}

/**
 * A null or empty url returns immediately, so the caller's target gets no callback at all, not
 * even a failure. ALL caches both the source and the decoded bitmap.
 */
fun loadBitmap(context: Context, url: String?, target: CustomTarget<Bitmap>) {
    if (url.isNullOrEmpty()) return

    Glide.with(context)
        .asBitmap()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .load(url)
        .into(target)
}

/**
 * Same flow as loadArticleImage, but with the default profile drawable and without the CenterCrop
 * transform.
 */
fun loadProfilePicture(imageView: ImageView, url: String?) {
    url?.let {
        Glide.with(imageView.context)
            .load(it)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .placeholder(R.drawable.default_profile_picture)
            .error(ContextCompat.getDrawable(imageView.context, R.drawable.default_profile_picture))
            .into(imageView)
    } ?: run {
        imageView.setImageDrawable(
            ContextCompat.getDrawable(
                imageView.context,
                R.drawable.default_profile_picture
            )
        )
    }
}

/**
 * No placeholder is set, so only the error case and a null url fall back to the music icon.
 */
fun loadMusicIcon(imageView: ImageView, url: String?) {
    url?.let {
        Glide.with(imageView.context)
            .load(it)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .error(ContextCompat.getDrawable(imageView.context, R.drawable.ic_music))
            .into(imageView)
    } ?: run {
        imageView.setImageDrawable(
            ContextCompat.getDrawable(imageView.context, R.drawable.ic_music)
        )
    }
}

/**
 * Same flow as the other loaders, with the watch-face placeholder.
 */
fun loadWatchFaceImage(imageView: ImageView, url: String?) {
    url?.let {
        Glide.with(imageView.context)
            .load(it)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .placeholder(R.drawable.placeholder_watch_face)
            .error(ContextCompat.getDrawable(imageView.context, R.drawable.placeholder_watch_face))
            .into(imageView)
    } ?: run {
        imageView.setImageDrawable(
            ContextCompat.getDrawable(imageView.context, R.drawable.placeholder_watch_face)
        )
    }
}

/**
 * Metric heights are rounded to whole centimetres. Any other system treats the value as feet with
 * inches in the fractional digits, and converts it through feetToCentimeters; for example, 5.10
 * becomes 177.8 and rounds to 178.
 */
fun heightInUnitSystem(heightInCentimeters: Float, system: UnitSystem): Int {
    return if (system == UnitSystem.METRIC) {
        heightInCentimeters.roundToInt()
    } else {
        feetToCentimeters(heightInCentimeters).roundToInt()
    }
}

/**
 * Returns the localized "today" string, then "yesterday", then "dd MMM". The yesterday check
 * compares the start of day of both dates, so any time on that day matches.
 */
fun formatRelativeDay(date: Date): String {
    return if (DateUtils.isToday(date.time)) {
        CoreApp.application.getString(R.string.today)
    } else {
        val yesterday = CommonUtils.today()
        yesterday.add(Calendar.DAY_OF_YEAR, -1)
        if (CommonUtils.startOfDay(yesterday.time) == CommonUtils.startOfDay(date)) {
            CoreApp.application.getString(R.string.yesterday)
        } else {
            CommonUtils.newDateFormat("dd MMM").format(date)
        }
    }
}

/**
 * The accessed time is divided by 1000 with no rounding. For example, a value of 1500 becomes 1 in
 * the response.
 */
fun toRecentWatchFaces(watchFaceEntities: List<WatchFaceEntity>): List<WatchFaceRecentResponse> {
    val watchFaces = ArrayList<WatchFaceRecentResponse>()
    for (faceEntity in watchFaceEntities) {
        watchFaces.add(
            WatchFaceRecentResponse(
                faceEntity.id,
                faceEntity.lastAccessedTime / 1000
            )
        )
    }
    return watchFaces
}

/**
 * Metric values are rounded kilograms. Otherwise the weight is divided by 2.20462 before rounding,
 * so 154 becomes 69.85, which rounds to 70.
 */
fun weightInUnitSystem(weightInKg: Float, system: UnitSystem): Int {
    return if (system == UnitSystem.METRIC) {
        weightInKg.roundToInt()
    } else {
        (weightInKg / 2.20462).roundToInt()
    }
}

fun decodeUserName(name: String?): String {
    return try {
        StringEscapeUtils.UNESCAPE_JAVA.translate(name ?: "").toString()
    } catch (e: Exception) {
        Logger2.log(
            "Exception occurued while parsing name. " + CommonUtils.stackTraceToString(
                e
            )
        )
        e.printStackTrace()
        name ?: ""
    }
}

/** [decodeUserName] in receiver form, as the push-message service calls it. */
@JvmName("decodeUserNameOf")
fun String?.decodeUserName(): String = decodeUserName(this)

fun encodeEmojiName(name: String): String {
    try {
        return StringEscapeUtils.ESCAPE_JAVA.translate(name).toString()
    } catch (e: Exception) {
        Logger2.log(
            "Exception occurued while encoding to emoji name. " + CommonUtils.stackTraceToString(
                e
            )
        )
        e.printStackTrace()
    }
    return name
}

fun removeUnsupportedChars(input: String?): String {
    if (input == null) return ""
    // Keeps only '+', letters, numbers, punctuation, currency symbols and separators. Emoji and
    // other symbols are removed, so "Ann 😀!" becomes "Ann !". The pattern is compiled again on
    // every call.
    val pattern = Pattern.compile("[^+\\p{L}\\p{N}\\p{P}\\p{Sc}\\p{Z}]")
    val matcher = pattern.matcher(input)
    return matcher.replaceAll("")
}

/**
 * First applies ceil, then rounds up to the next multiple of 10^places with integer arithmetic.
 * For example, 84.2 with places 1 gives 85, then (85 + 9) / 10 * 10 = 90. With places 0 the
 * multiplier is 1, so only the ceil applies. For -15 with places 1, integer division truncates
 * toward zero and the result is 0.
 */
fun roundUpToMultiple(value: Double, places: Int): Long {
    val ceilValue = kotlin.math.ceil(value).toLong()
    val multiplier = 10.0.pow(places.toDouble()).toLong()
    return ((ceilValue + multiplier - 1) / multiplier) * multiplier
}

/** [roundUpToMultiple] for a whole number: 85 with places 1 gives 90. */
fun Int.roundUpToMultiple(places: Int): Int = roundUpToMultiple(this.toDouble(), places).toInt()

/**
 * Both sides of the condition are the same literal, so the first prefix is always used. A null
 * code is appended as the text "null".
 */
fun prefixWithAppCode(code: String?): String {
    return (if ("Nova Pulse Hub" == "Nova Pulse Hub") "TSW" else "FRW") + code
}

/**
 * Calories and distance are formatted up front, even for sports whose text does not use them. The
 * duration is taken to be in seconds, since formatMinutes divides by 60.
 */
fun buildActivityDescription(multiSport: MultiSport): String {
    val (caloriesValue, caloriesUnit) = formatCalories(multiSport.calories)
    val (distanceValue, distanceUnit) = formatDistance(multiSport.distance)

    return when (multiSport.activityType) {
        SportType.WALKING,
        SportType.INDOOR_WALK,
        SportType.OUTDOOR_WALK,
        SportType.RUNNING,
        SportType.INDOOR_RUNNING,
        SportType.OUTDOOR_RUNNING,
        SportType.INDOOR_WALK_RUN -> {
            val (duration, unit) = formatMinutes(multiSport.duration)
            "Covered $distanceValue $distanceUnit, in $duration $unit"
        }

        SportType.HIKING -> {
            // For hiking, the text depends on the connected band. If the stored band's product
            // code is recognised by isReflexHello, the description shows calories instead of
            // distance.
            if (DeviceModel.isReflexHello(ReflexPreferences.reflexBand?.productCode ?: "")) {
                val (duration, unit) = formatMinutes(multiSport.duration)
                "Burnt $caloriesValue $caloriesUnit, in $duration $unit"
            } else {
                val (duration, unit) = formatMinutes(multiSport.duration)
                "Hiked $distanceValue $distanceUnit, in $duration $unit"
            }
        }

        SportType.YOGA -> {
            val (duration, unit) = formatMinutes(multiSport.duration)
            "Active for $duration $unit"
        }

        // This group gives the same text as the else branch. Listing these sports here only makes
        // the choice explicit.
        SportType.ROWING_MACHINE,
        SportType.HIIT,
        SportType.ELLIPTICAL_MACHINE,
        SportType.OUTDOOR_CYCLING,
        SportType.IN_DOOR_CYCLING,
        SportType.CYCLING,
        SportType.SPINNING,
        SportType.OTHER_TRAINING -> {
            val (duration, unit) = formatMinutes(multiSport.duration)
            "Burnt $caloriesValue $caloriesUnit, in $duration $unit"
        }

        else -> {
            val (duration, unit) = formatMinutes(multiSport.duration)
            "Burnt $caloriesValue $caloriesUnit, in $duration $unit"
        }
    }
}

/**
 * Day scope shows the time of day through formatTime. Week and month scopes show the day and short
 * month with no space between them, such as "05Mar" in an English locale.
 */
fun formatDateForScope(obj: MultiSport, scope: TimeScale): String {
    return when (scope) {
        TimeScale.DAY -> {
            formatTime(obj.date)
        }

        TimeScale.WEEK,
        TimeScale.MONTH -> {
            CommonUtils.newDateFormat("ddMMM").format(obj.date)
        }
    }
}

/**
 * Blood-pressure version of the day-and-product lookup. Its fallback also scans the list in
 * insertion order.
 */
fun findWorkoutForDate(
    list: MutableList<BloodPressureRecord>,
    date: Date,
    product: String?
): BloodPressureRecord? {
    val comparator: Comparator<BloodPressureRecord> = compareBy { it.date }

    var session: BloodPressureRecord? = null

    for (record: BloodPressureRecord in list.sortedWith(comparator)) {
        if (record.date == CommonUtils.startOfDay(date) && Objects.equals(
                record.product,
                product
            )
        ) {
            session = record
            break
        }
    }

    if (session == null && (!CommonUtils.isToday(date) || product == null)) {

        for (product: String? in ReflexPreferences.supportedProducts) {
            if (session == null) {
                for (record: BloodPressureRecord in list) {
                    if (record.date == CommonUtils.startOfDay(date) && Objects.equals(
                            record.product,
                            product
                        )
                    ) {
                        session = record
                        break
                    }
                }
            }
            if (session != null) {
                break
            }
        }
    }

    return session
}

/**
 * Values below 1000 are returned as ("n", "Cal"). Above that, minOf caps the magnitude at 1, so
 * the divisor is always 1000. For example, 1500 gives ("1.5", "K Cal") and 2,000,000 gives
 * ("2000", "K Cal").
 */
fun formatCalories(calories: Long): Pair<String, String> {

    if (calories < 1000) return Pair("$calories", "Cal")
    val value = calories.toDouble()
    val magnitude = minOf(1, (Math.log(value) / Math.log(1000.0)).toInt())
    val scale = 1000.0.pow(magnitude.toDouble())

    return if (value % scale == 0.0) {
        Pair(String.format("%d", (value / scale).toInt()), "K Cal")
    } else {
        Pair(String.format("%.1f", value / scale), "K Cal")
    }
}

/**
 * With a null region, libphonenumber only accepts numbers written with a leading '+' and a country
 * calling code. Anything else throws NumberParseException, and ("", "") is returned. The national
 * part is a Long turned into text.
 */
fun parsePhoneNumber(number: String): Pair<String, String> {
    val util = PhoneNumberUtil.getInstance()
    return try {
        val phone = util.parse(number, null)
        Pair("+${phone.countryCode}", phone.nationalNumber.toString())
    } catch (e: NumberParseException) {
        Pair("", "")
    }
}

/**
 * Distances are taken as metres. In metric, values below 1000 stay in "m"; otherwise they are
 * divided by a power of 1000 and labelled "km", so 2500 gives ("2.5", "km") and 3000 gives ("3",
 * "km"). In imperial, values below 1609 are still reported in "m". Above that they are divided by
 * a power of 1609, so 3218 gives ("2", "mi").
 */
fun formatDistance(distance: Long): Pair<String, String> {
    val metric: Boolean = ReflexPreferences.isUnitsPreference

    return if (metric) {
        if (distance < 1000) return Pair("$distance", "m")
        val value = distance.toDouble()
        val magnitude = (Math.log(value) / Math.log(1000.0)).toInt()
        val scale = 1000.0.pow(magnitude.toDouble())

        if (value % scale == 0.0)
            Pair(String.format("%d", (value / scale).toInt()), "km")
        else
            Pair(String.format("%.1f", value / scale), "km")
    } else {
        if (distance < 1609) return Pair("$distance", "m")
        val value = distance.toDouble()
        val magnitude = (Math.log(value) / Math.log(1609.0)).toInt()
        val scale = 1609.0.pow(magnitude.toDouble())

        if (value % scale == 0.0)
            Pair(String.format("%d", (value / scale).toInt()), "mi")
        else
            Pair(String.format("%.1f", value / scale), "mi")
    }
}

/**
 * require throws IllegalArgumentException for days outside 1..31, and the catch turns that into
 * "N/A". The 11–13 check runs before the last-digit rule, so 12 gives "12th" while 22 gives
 * "22nd".
 */
fun ordinalDayOfMonth(day: Int): String {
    return try {
        require(day in 1..31) { "illegal day of month: $day" }
        if (day in 11..13) {
            "${day}th"
        } else {
            when (day % 10) {
                1 -> "${day}st"
                2 -> "${day}nd"
                3 -> "${day}rd"
                else -> "${day}th"
            }
        }
    } catch (_: Exception) {
        "N/A"
    }
}

/**
 * Integer division drops leftover seconds, so 119 seconds gives ("1", "min").
 */
fun formatMinutes(totalSeconds: Long): Pair<String, String> {
    val minutes = totalSeconds / 60
    return Pair("$minutes", "min")
}

/**
 * The returned list holds at most one code.
 */
fun addCompanionAppCode(appList: ArrayList<String>): ArrayList<String> {
    val list = ArrayList<String>()

    // The app code is returned only if it is missing and this group's code equals that literal.
    // The input list itself is never changed: the callers append what is returned to it.
    if ("TITAN_SMART_WORLD" == DeviceGroup.TITAN_SMART_WORLD.code) {

        val firstAppCode =
            DeviceModel.TITAN_SMART_TALK.code

        if (!appList.contains(firstAppCode)) {
            list.add(firstAppCode)
        }
    }
    return list
}

/**
 * Returns "" for days inside the period, or for past cycles, before any fertility check. Otherwise
 * the estimated ovulation day comes from getFertileDayOffset. That day gets the ovulation label,
 * days within 2 of it get peak, and other days within 6 get medium; every other day gets low. For
 * a 28-day cycle, ovulation is day 16, so day 15 is peak, day 11 is medium and day 23 is low.
 */
fun getFertilityLabel(
    context: Context,
    day: Int,
    cycleLength: Int,
    periodCount: Int,
    forPast: Boolean
): String {
    val estimatedOvulationDay = getFertileDayOffset(cycleLength)
    if (day <= periodCount || forPast) return ""

    return when {
        day == estimatedOvulationDay -> context.getString(R.string.ovulation)

        day in (estimatedOvulationDay - 6)..(estimatedOvulationDay + 6) -> {

            when {
                day in (estimatedOvulationDay - 2)..(estimatedOvulationDay + 2) -> {
                    context.getString(R.string.peak_fertility)
                }

                day < estimatedOvulationDay - 4 && day > estimatedOvulationDay + 4 -> return ""

                else -> context.getString(R.string.medium_fertility)
            }
        }

        else -> context.getString(R.string.low_fertility)
    }
}

/**
 * Each hour 0..23 maps to one label, and both ends of the day map to "Late Night". Any value
 * outside 0..23 gives "".
 */
fun getTimeOfDayLabel(hour: Int): String {
    return when (hour) {
        in 0..3 -> "Late Night"

        in 4..6 -> "Early Morning"

        in 7..9 -> "Morning"

        in 10..11 -> "Late Morning"

        in 12..13 -> "Afternoon"

        in 14..16 -> "Late Afternoon"

        in 17..18 -> "Evening"

        in 19..21 -> "Night"

        in 22..23 -> "Late Night"

        else -> ""
    }
}

/**
 * HOUR_OF_DAY is the 24-hour field, so 14:35 gives 14 * 60 + 35 = 875.
 */
fun minutesOfDay(calendar: Calendar): Int {
    return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar
        .get(Calendar.MINUTE)
}

/**
 * Several variants share one drawable. For example, walking and outdoor walking share one icon,
 * and the three cycling variants share another. Sport types not listed fall to the multi-sport
 * icon.
 */
fun getSportIconRes(sportType: SportType, type: String): Int {
    return when (sportType) {
        SportType.WALKING -> R.drawable.ic_walking
        SportType.INDOOR_WALK -> R.drawable.ic_indoor_walking
        SportType.OUTDOOR_WALK -> R.drawable.ic_walking
        SportType.RUNNING,
        SportType.OUTDOOR_RUNNING -> R.drawable.ic_running

        SportType.HIKING -> R.drawable.ic_hiking
        SportType.YOGA -> R.drawable.ic_yoga
        SportType.ROWING_MACHINE -> R.drawable.ic_rowing_machine
        SportType.HIIT -> R.drawable.ic_hiit
        SportType.ELLIPTICAL_MACHINE -> R.drawable.ic_elliptical
        SportType.INDOOR_RUNNING -> R.drawable.ic_indoor_running
        SportType.OUTDOOR_CYCLING -> R.drawable.ic_outdoor_cycling
        SportType.INDOOR_CYCLING,
        SportType.IN_DOOR_CYCLING,
        SportType.CYCLING -> R.drawable.ic_cycling

        SportType.SPINNING -> R.drawable.ic_spinning
        SportType.OTHER_TRAINING -> R.drawable.ic_others
        SportType.DANCE -> R.drawable.ic_dance
        SportType.HOCKEY -> R.drawable.ic_hockey
        SportType.TENNIS -> R.drawable.ic_tennis
        SportType.SIT_UPS -> R.drawable.ic_sit_ups
        SportType.BOATING -> R.drawable.ic_boating
        SportType.BADMINTON -> R.drawable.ic_badminton
        SportType.CRICKET -> R.drawable.ic_cricket
        SportType.SKIPPING -> R.drawable.ic_skipping
        SportType.TABLE_TENNIS -> R.drawable.ic_table_tennis
        SportType.BASKETBALL -> R.drawable.ic_basketball
        SportType.BASEBALL -> R.drawable.ic_baseball
        SportType.VOLLEYBALL -> R.drawable.ic_volleyball
        SportType.FOOTBALL -> R.drawable.ic_football
        SportType.RUGBY -> R.drawable.ic_rugby
        SportType.GYM -> R.drawable.ic_gymnastics
        SportType.JUMPING_JACK -> R.drawable.ic_jumping_jacks
        SportType.MOUNTAIN_CLIMBING -> R.drawable.ic_climbing
        SportType.FREE_TRAINING -> R.drawable.ic_free_training
        SportType.WORKOUT -> R.drawable.ic_workout
        SportType.DUMBBELL -> R.drawable.ic_dumbbell
        SportType.SKIING -> R.drawable.ic_skiing
        SportType.GOLF -> R.drawable.ic_golf
        SportType.BOWLING -> R.drawable.ic_bowling
        SportType.TRAILRUN -> R.drawable.ic_trail_running
        SportType.SAILING -> R.drawable.ic_sailing
        SportType.WATER_SKIING -> R.drawable.ic_water_skiing
        SportType.KAYAKING -> R.drawable.ic_kayaking
        SportType.RAFTING -> R.drawable.ic_rafting
        SportType.POWER_BOATING -> R.drawable.ic_power_boating
        SportType.KITE_SURFING -> R.drawable.ic_kite_surfing
        SportType.ROCK_CLIMBING -> R.drawable.ic_rock_climbing
        SportType.SKATE_BOARDING -> R.drawable.ic_skateboarding
        SportType.ROLLER_SKATING -> R.drawable.ic_roller_skating
        SportType.PARKOUR -> R.drawable.ic_parkour
        SportType.PARASAILING -> R.drawable.ic_parasailing
        SportType.ATV -> R.drawable.ic_atv
        SportType.SQUARE_DANCE -> R.drawable.ic_square_dancing
        SportType.BALLET -> R.drawable.ic_ballet
        SportType.BOXING -> R.drawable.ic_boxing
        SportType.WRESTLING -> R.drawable.ic_wrestling
        SportType.SOFTBALL -> R.drawable.ic_softball
        SportType.ICE_SKATING -> R.drawable.ic_ice_skating
        SportType.CURLING -> R.drawable.ic_curling
        SportType.ARCHERY -> R.drawable.ic_archery
        SportType.DARTS -> R.drawable.ic_darts
        SportType.TUG_OF_WAR -> R.drawable.ic_tug_of_war
        SportType.HULA_HOOP -> R.drawable.ic_hula_hoop
        SportType.EQUESTRIAN_SPORTS -> R.drawable.ic_equestrian
        SportType.ATHLETICS -> R.drawable.ic_athletics
        SportType.WATER_POLO -> R.drawable.ic_water_polo
        SportType.OTHER_WATER_SPORTS -> R.drawable.ic_other_water_sports
        SportType.PADDLE_BOARDING -> R.drawable.ic_paddle_boarding
        SportType.BELLY_DANCE -> R.drawable.ic_bellydance
        SportType.FITNESS -> R.drawable.ic_fitness
        else -> {
            R.drawable.ic_multi_sport
        }

    }
}

/**
 * Numbers ending in 11, 12 or 13 (mod 100) take "th". Otherwise the last digit indexes the suffix
 * table, so 22 gives "22nd", 101 gives "101st" and 112 gives "112th".
 */
fun withOrdinalSuffix(number: Int): String {
    val suffixes = arrayOf("th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th")
    return when (number % 100) {
        11, 12, 13 -> "${number}th"
        else -> "$number${suffixes[number % 10]}"
    }
}

/**
 * The day text from CommonUtils.dayFormat is parsed back to an Int, so the ordinal follows the
 * date's day of month; the month text is appended after a space.
 */
fun formatDateWithOrdinal(date: Date): String {
    val day = ordinalDayOfMonth(CommonUtils.dayFormat().format(date).toInt())
    val month = CommonUtils.monthFormat().format(date)
    return "$day $month"
}

/**
 * Returns only the suffix. It uses the same 11–13 rule as withOrdinalSuffix, so 111 gives "th" and
 * 121 gives "st".
 */
fun ordinalSuffix(number: Int): String {
    val suffixes = arrayOf("th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th")
    return when (number % 100) {
        11, 12, 13 -> "th" // handle 11th, 12th, 13th
        else -> suffixes[number % 10]
    }
}

/**
 * Both days are ordinals, but the month comes only from the week's end. A week that crosses a
 * month boundary therefore reads like "29th-4th" followed by the later month.
 */
fun formatWeekRange(date: Date): String {
    val startDay = ordinalDayOfMonth(CommonUtils.dayFormat().format(CommonUtils.startOfWeek(date)).toInt())
    val endDay = ordinalDayOfMonth(CommonUtils.dayFormat().format(CommonUtils.endOfWeek(date)).toInt())
    val month = CommonUtils.monthFormat().format(CommonUtils.endOfWeek(date))
    return "$startDay-$endDay $month"
}

/**
 * Cycles shorter than 23 days are clamped to 13, and cycles longer than 35 to 22. Between those
 * limits, every length from 23 to 35 has its own case, so the else branch is never reached; for
 * example, 28 gives 16 and 31 gives 19.
 */
fun getFertileDayOffset(nextCycleLength: Int): Int {
    if (nextCycleLength < 23) return 13
    if (nextCycleLength > 35) return 22

    return when (nextCycleLength) {
        23, 24 -> 13
        25, 26 -> 14
        27 -> 15
        28 -> 16
        29, 30 -> 17
        31, 32 -> 19
        33 -> 20
        34, 35 -> 22
        else -> 0
    }
}

/**
 * Despite the name, the list holds the value of each set bit, not its index, lowest first. For
 * example, 5 (binary 101) gives [1, 4] and 10 gives [2, 8].
 */
fun getSetBitPositions(bitmask: Long): List<Int> {
    val positions = mutableListOf<Int>()
    // A local copy shadows the parameter so the loop can shift it. ushr fills the top bit with
    // zero, so a negative mask still reaches 0 after 64 shifts.
    var bitmask = bitmask
    var position = 0

    while (bitmask != 0L) {
        if ((bitmask and 1L) != 0L) {
            // 1 shl position is an Int shift, so each listed value is an Int.
            positions.add(1 shl position)
        }
        position++
        bitmask = bitmask ushr 1
    }
    return positions
}

/**
 * The span covers the whole current text. Text set on the button later will not be underlined.
 */
fun underlineButtonText(button: Button) {
    val text = button.text
    val spannableString = SpannableString(text)
    spannableString.setSpan(UnderlineSpan(), 0, text.length, 0)
    button.text = spannableString
}

fun underlineText(textView: TextView) {
    val text = textView.text
    val spannableString = SpannableString(text)
    spannableString.setSpan(UnderlineSpan(), 0, text.length, 0)
    textView.text = spannableString
}

/**
 * A stored "denied permanently" flag is cleared only for each of the three permissions that is
 * granted now. This function never sets a flag to true, and a null context does nothing.
 */
fun resetDeniedPermissions(context: Context?) {
    if (context != null) {
        if (hasPermission(
                context,
                Manifest.permission.CAMERA
            )
        ) {
            ReflexPreferences.setUserDeniedCameraPermissionPermanently(false)
        }
        if (hasPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            ReflexPreferences
                .setUserDeniedWriteStoragePermissionPermanently(false)
        }
        if (hasPermission(
                context, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            ReflexPreferences
                .setUserDeniedReadStoragePermissionPermanently(false)
        }
    }
}

/**
 * Integer division truncates, so 150,000 ms gives 2. If end is before start, the result is
 * negative.
 */
fun minutesBetween(startTimestamp: Long, endTimestamp: Long): Int {
    val millis = endTimestamp - startTimestamp
    return (millis / 1000 / 60).toInt()
}

/**
 * Checks only the GPS provider. Network-based location being on does not count here.
 */
fun isGpsEnabled(context: Context): Boolean {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

fun isLocationEnabled(context: Context): Boolean = isGpsOrNetworkEnabled(context)

/**
 * From Android P onward, the single system location switch decides. Before that, either the
 * network or the GPS provider being enabled is enough.
 */
fun isGpsOrNetworkEnabled(context: Context): Boolean {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        locationManager.isLocationEnabled
    } else locationManager.isProviderEnabled(
        LocationManager.NETWORK_PROVIDER
    ) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

/**
 * The secure setting holds the enabled listener components as one string. A case-sensitive
 * substring search for this package name decides the result. A null setting, or any exception
 * while reading it, gives false.
 */
fun isNotificationListenerEnabled(context: Context): Boolean {
    return try {
        val flat = Settings.Secure.getString(
            context.contentResolver, "enabled_notification_listeners"
        )
        if (flat != null) {
            val packageName = context.packageName
            flat.contains(packageName, false)
        } else false
    } catch (e: Exception) {
        false
    }
}

/**
 * Reports true when the active network has one of the listed transports. The function does not
 * check whether that network actually reaches the internet. A null context, a missing service, no
 * active network, missing capabilities or any exception all give false.
 */
fun isNetworkConnected(context: Context?): Boolean {
    if (context == null) return false
    return try {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager != null) {
            val network: Network? = connectivityManager.activeNetwork
            if (network != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(network)

                capabilities != null && (
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE))
            } else false
        } else false
    } catch (e: Exception) {
        false
    }
}

fun hasPermission(context: Context?, permission: String): Boolean {
    // For READ_CALL_LOG, this returns true without checking the grant. Every other permission goes
    // through checkSelfPermission, and a null context gives false.
    if (Manifest.permission.READ_CALL_LOG == permission) {
        return true
    }
    return if (context != null) {
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    } else false
}

/**
 * isPossibleNumberForType checks the number's length against mobile ranges rather than full
 * validity. As in parsePhoneNumber, the null region means the input needs a leading '+' or it is
 * rejected.
 */
fun isMobileNumber(phoneNumber: String): Boolean {
    val phoneUtil = PhoneNumberUtil.getInstance()
    return try {
        val numberProto = phoneUtil.parse(phoneNumber, null)
        phoneUtil.isPossibleNumberForType(
            numberProto,
            PhoneNumberUtil.PhoneNumberType.MOBILE
        )
    } catch (e: NumberParseException) {
        false
    }
}

fun isValidEmail(email: String): Boolean {
    val patternString = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
            "\\@" +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
            "(" +
            "\\." +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
            ")+"
    val pattern = Pattern.compile(patternString)
    return !(email.isEmpty() || !pattern.matcher(email).matches())
}

/**
 * Keys are the list positions, starting at 0, so [7, 3] gives {0=7, 1=3}. A null or empty list
 * gives an empty map.
 */
fun indexIntegersByPosition(numbers: List<Int>?): TreeMap<Int, Int> {
    val indexedMap = TreeMap<Int, Int>()
    if (numbers == null || numbers.isEmpty()) return indexedMap
    var index = 0
    for (number in numbers) {
        indexedMap[index++] = number
    }
    return indexedMap
}

/**
 * Works in the default time zone's calendar, so day counts follow calendar days. A negative count
 * moves the date back.
 */
fun addDays(date: Date, days: Int): Date {
    val cal = Calendar.getInstance()
    cal.time = date
    cal.add(Calendar.DATE, days)
    return cal.time
}

/** Receiver form of addDays, as the cycle screens call it. */
@JvmName("addDaysTo")
fun Date.addDays(days: Int): Date = addDays(this, days)

/** Receiver form of getFertileDayOffset, as the cycle reminders call it. */
@JvmName("fertileDayOffsetOf")
fun Int.getFertileDayOffset(): Int = getFertileDayOffset(this)

/**
 * Left-pads with zeros to the given length. padStart never truncates, so 7 with length 2 gives
 * "07" and 123 stays "123".
 */
fun padNumberLeft(value: Int, length: Int): String {
    return padStringLeft(value.toString(), length)
}

fun padStringLeft(value: String, length: Int): String {
    return value.padStart(length, '0')
}

fun padStringTo2(value: String): String {
    return padStringLeft(value, 2)
}

/**
 * Decides whether the screen can step back from date without passing the day the account was
 * created, which is reduced to its start of day. For the day scope, the result is true when the
 * previous day is not before that start. For example, with an account created on the 10th, the
 * 11th gives true and the 10th gives false. The comparison uses exact instants, so date is
 * expected at the start of a day.
 */
fun isBeforeScope(date: Date, selected: TimeScale): Boolean {
    return when (selected) {
        TimeScale.DAY -> {
            val tempDate = CommonUtils.newEnglishCalendar()
            tempDate.time = date
            tempDate.add(Calendar.DAY_OF_YEAR, -1)
            val cur: Date = CommonUtils.startOfDay(CommonUtils.calendarFromMillis(ReflexPreferences.accountCreatedOn).time)
            !tempDate.time.before(cur)
        }

        TimeScale.WEEK -> {
            val tempDate = CommonUtils.newEnglishCalendar()
            tempDate.time = date
            val cur: Date = CommonUtils.startOfDay(CommonUtils.calendarFromMillis(ReflexPreferences.accountCreatedOn).time)
            // For the week scope, a date equal to the creation day returns false, since there is
            // nothing earlier to show.
            if (tempDate.time == cur) {
                return false
            }
            // If the date seven days earlier is still on or after the creation day, stepping back
            // is allowed. If it falls before, the result depends on the check below.
            tempDate.add(Calendar.DAY_OF_YEAR, -7)
            if (tempDate.time.before(cur)) {
                val weekStart = CommonUtils.startOfWeek(tempDate.time)
                // The previous week is reachable only if it contains the account creation day.
                if (!(cur <= CommonUtils.endOfWeek(tempDate.time) && cur >= weekStart)) {
                    // tempDate is local and not read after this point, so the return value alone
                    // carries the result.
                    tempDate.add(Calendar.DAY_OF_YEAR, 7)
                    return false
                }
            }
            true
        }

        TimeScale.MONTH -> {
            val tempDate = CommonUtils.newEnglishCalendar()
            tempDate.time = date
            val cur: Date = CommonUtils.startOfDay(CommonUtils.calendarFromMillis(ReflexPreferences.accountCreatedOn).time)
            // For the month scope, stepping back is allowed in every month except the one holding
            // the creation day.
            !CommonUtils.isSameMonthOf(tempDate.time, cur)
        }
    }
}

/**
 * The day scope is true for any date that is not today. For the week scope, if the date plus seven
 * days is still within today, the result is true. Otherwise the result is true only when date is
 * the same day as the current week's end. So the current week's start gives false.
 */
fun isOutsideCurrentScope(date: Date, currentScale: TimeScale): Boolean {
    return when (currentScale) {
        TimeScale.DAY -> !DateUtils.isToday(date.time)
        TimeScale.WEEK -> {
            val tempDate = CommonUtils.newEnglishCalendar()
            tempDate.time = date
            tempDate.add(Calendar.DAY_OF_YEAR, 7)
            if (tempDate.time.after(CommonUtils.endOfDay(Date()))) {
                tempDate.add(Calendar.DAY_OF_YEAR, -7)
                return CommonUtils.isSameDay(tempDate.time, CommonUtils.endOfWeek(Date()))
            }
            return true
        }

        // Month scope follows the same rule, but compares against the current month's end. It
        // checks one month ahead against the present instant rather than the end of today.
        TimeScale.MONTH -> {
            val tempDate = CommonUtils.newEnglishCalendar()
            tempDate.time = date
            tempDate.add(Calendar.MONTH, 1)
            if (tempDate.time.after(Date())) {
                tempDate.add(Calendar.MONTH, -1)
                return CommonUtils.isSameDay(tempDate.time, CommonUtils.endOfMonth(Date()))
            }
            return true
        }
    }
}

/**
 * The multiplication is done as a Double and the result truncated, so 1999 ms gives 1. Kotlin's
 * Double.toInt saturates, so a huge value becomes Int.MAX_VALUE instead of wrapping.
 */
fun millisToSeconds(millis: Long): Int {
    return (millis * 0.001).toInt()
}

/**
 * The result is the current instant plus 24 hours. The time of day is not reset to midnight.
 */
fun getTomorrowDate(): Date {
    val calendar = CommonUtils.newEnglishCalendar()
    calendar.add(Calendar.HOUR_OF_DAY, 24)
    return calendar.time
}

/**
 * Changes the given list in place and returns that same list. Each indoor or outdoor walking,
 * running or cycling entry is removed, and its base type is appended once per occurrence. So
 * [INDOOR_WALK, OUTDOOR_WALK, YOGA] becomes [YOGA, WALKING, WALKING], and an existing WALKING
 * entry stays as well. INDOOR_CYCLING is not in this mapping; only IN_DOOR_CYCLING is merged.
 */
fun mergeSportTypes(listOfSportsType: MutableList<SportType>): MutableList<SportType> {
    val sportTypesToRemove: MutableList<SportType> = ArrayList()
    val sportTypesToAdd = ArrayList<SportType>()
    for (sportType in listOfSportsType) {
        when (sportType) {
            SportType.INDOOR_WALK -> if (listOfSportsType.contains(
                    SportType.INDOOR_WALK
                )
            ) {
                sportTypesToRemove.add(SportType.INDOOR_WALK)
                sportTypesToAdd.add(SportType.WALKING)
            }

            SportType.OUTDOOR_WALK -> if (listOfSportsType.contains(
                    SportType.OUTDOOR_WALK
                )
            ) {
                sportTypesToRemove.add(SportType.OUTDOOR_WALK)
                sportTypesToAdd.add(SportType.WALKING)
            }

            SportType.INDOOR_RUNNING -> if (listOfSportsType.contains(
                    SportType.INDOOR_RUNNING
                )
            ) {
                sportTypesToRemove.add(SportType.INDOOR_RUNNING)
                sportTypesToAdd.add(SportType.RUNNING)
            }

            SportType.OUTDOOR_RUNNING -> if (listOfSportsType.contains(
                    SportType.OUTDOOR_RUNNING
                )
            ) {
                sportTypesToRemove.add(SportType.OUTDOOR_RUNNING)
                sportTypesToAdd.add(SportType.RUNNING)
            }

            SportType.OUTDOOR_CYCLING -> if (listOfSportsType.contains(
                    SportType.OUTDOOR_CYCLING
                )
            ) {
                sportTypesToRemove.add(SportType.OUTDOOR_CYCLING)
                sportTypesToAdd.add(SportType.CYCLING)
            }

            SportType.IN_DOOR_CYCLING -> if (listOfSportsType.contains(
                    SportType.IN_DOOR_CYCLING
                )
            ) {
                sportTypesToRemove.add(SportType.IN_DOOR_CYCLING)
                sportTypesToAdd.add(SportType.CYCLING)
            }

            else -> {}
        }
    }
    // Removals and additions are collected first and applied only after the loop. Editing the list
    // inside the for loop would throw ConcurrentModificationException.
    listOfSportsType.removeAll(sportTypesToRemove)
    listOfSportsType.addAll(sportTypesToAdd)
    return listOfSportsType
}

/**
 * setOnEditorActionListener holds a single listener, so this replaces any earlier one, including
 * one set by setOnGoAction. Only the DONE action is consumed; other actions return false and get
 * their default handling.
 */
fun EditText.setOnDoneAction(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            action()
            true
        } else false
    }
}

/**
 * The listener fires on every global layout until the view is shown, and only then runs the
 * action, once. The listener is removed before the action runs, so a layout pass that the action
 * triggers cannot run it again.
 */
fun View.runWhenShown(action: () -> Unit) {
    val view = this
    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (view.isShown) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                action()
            }
        }
    })
}

/**
 * The getter gets its own JVM name. Otherwise it would compile to getExceptionText(Exception), the
 * same signature as the function below.
 */
val Exception.exceptionText: String
    @JvmName("exceptionText") get() = getExceptionText()

/**
 * If turning the stack trace into text itself throws, an empty string is returned, so log lines
 * that include this text never fail.
 */
fun Exception.getExceptionText(): String {
    return try {
        CommonUtils.stackTraceToString(this)
    } catch (ex: Exception) {
        ""
    }
}

fun EditText.setOnGoAction(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_GO) {
            action()
            true
        } else false
    }
}

fun getTimeZoneCode(timeZone: TimeZone): Int {
    // Whole-hour offset doubled; negative offsets additionally set bit 7.
    val zon: Int = (timeZone.rawOffset / 3600000)
    // rawOffset ignores daylight saving, and integer division drops partial hours. So UTC+5:30
    // gives 5 * 2 = 10, and UTC-3 gives 3 * 2 + 128 = 134.
    return if (0 > zon) {
        ((zon)).absoluteValue * 2 + 128
    } else {
        (zon).absoluteValue * 2
    }
}

/**
 * The value is truncated toward zero, not rounded. In imperial mode, 36.9 °C becomes 98.42 and
 * shows as 98.
 */
fun convertTemperatureForUnit(tempCelsius: Float): Int {
    return if (ReflexPreferences.isUnitsPreference) {
        tempCelsius
            .toInt()
    } else {
        (tempCelsius * 9.0 / 5.0 + 32.0)
            .toInt()
    }
}

/**
 * The start is CommonUtils.today() plus offsetMinutes, and the end is that start plus
 * durationMinutes. A zero duration prints only the start. In 12-hour mode the pattern is "hh:mm"
 * with no am/pm marker, so the lowercase call does not change the digits.
 */
fun formatTimeInterval(offsetMinutes: Int, durationMinutes: Int): String {
    val startTimeCalendar = CommonUtils.today()
    startTimeCalendar.add(Calendar.MINUTE, offsetMinutes)
    val startTime = startTimeCalendar.time

    val endTimeCalendar = CommonUtils.today()
    endTimeCalendar.add(Calendar.MINUTE, offsetMinutes + durationMinutes)
    val endTime = endTimeCalendar.time

    return if (DateFormat.is24HourFormat(CoreApp.context)) {
        if (durationMinutes == 0) {
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(startTime)
        } else {
            SimpleDateFormat(
                "HH:mm",
                Locale.getDefault()
            ).format(startTime) + "-" + SimpleDateFormat(
                "HH:mm",
                Locale.getDefault()
            ).format(endTime)
        }
    } else {
        if (durationMinutes == 0) {
            SimpleDateFormat(
                "hh:mm",
                Locale.getDefault()
            ).format(startTime).lowercase(Locale.getDefault())
        } else {
            SimpleDateFormat(
                "hh:mm",
                Locale.getDefault()
            ).format(startTime).lowercase(Locale.getDefault()) + "-" + SimpleDateFormat(
                "hh:mm",
                Locale.getDefault()
            ).format(endTime).lowercase(Locale.getDefault())
        }
    }
}

/**
 * The short month name follows the default locale.
 */
fun formatMonthName(date: Date): String {
    val dateFormat = SimpleDateFormat("MMM", Locale.getDefault())
    return dateFormat.format(date)
}

/**
 * from and to are epoch milliseconds. In 12-hour mode the pattern includes the am/pm marker, which
 * is lowercased. The start uses Locale.ROOT for lowercasing and the end uses the default locale.
 */
fun formatTimeRange(from: Long, to: Long): String {
    val format = if (DateFormat.is24HourFormat(CoreApp.context))

        "HH:mm"
    else
        "hh:mm a"

    val fromDate = Date(from)
    val toDate = Date(to)

    return if (DateFormat.is24HourFormat(CoreApp.context))
        SimpleDateFormat(format, Locale.getDefault()).format(fromDate) + "-" + SimpleDateFormat(
            format,
            Locale.getDefault()
        ).format(toDate)
    else
        SimpleDateFormat(format, Locale.getDefault()).format(fromDate).lowercase(Locale.ROOT) + "-" + SimpleDateFormat(
            format,
            Locale.getDefault()
        ).format(toDate).lowercase(Locale.getDefault())
}

/**
 * The end is six days after start. If both fall in the same month, the month is printed once, as
 * in "03 - 09 Mar"; otherwise both carry a month, as in "29 Mar - 04 Apr" in an English locale.
 */
fun formatWeekDateRange(start: Date): String {
    val cal = CommonUtils.toCalendar(start)
    cal.add(Calendar.DAY_OF_YEAR, 6)
    val end = cal.time

    val sb = StringBuilder()

    if (CommonUtils.isSameMonth(start, end)) {
        sb.append(
            SimpleDateFormat(
                "dd", Locale.getDefault()
            ).format(start)
        )
        sb.append(" - ")
        sb.append(SimpleDateFormat("dd MMM", Locale.getDefault()).format(end))
    } else {
        sb.append(
            SimpleDateFormat(
                "dd MMM",
                Locale.getDefault()
            ).format(start)
        )
        sb.append(" - ")
        sb.append(
            SimpleDateFormat("dd MMM", Locale.getDefault()).format(end)
        )
    }
    return sb.toString()
}

/**
 * The whole part is read as feet and the fractional digits as inches: 5.10 gives 5 * 30.48 + 0.10
 * * 254 = 177.8. Zero or negative input returns 0.
 */
fun feetToCentimeters(feet: Float): Float {
    return if (feet > 0) {
        val feetPart: Int = feet.toInt()
        val inchPart: Float = feet % 1
        (feetPart * 30.48f) + (inchPart * 100f * 2.54f)
    } else 0f
}

fun showKeyboard(view: View, context: Context) {
    // Focus is requested first because showSoftInput acts on the view that has input focus.
    // SHOW_IMPLICIT lets the system decline if the user did not ask for the keyboard.
    view.requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Returns "" without a number or without the READ_CONTACTS grant. loadInBackground runs the query
 * on the calling thread. The selection is an exact string match on the stored number, so a
 * differently formatted number finds nothing.
 */
fun getContactName(context: Context, phoneNumber: String?): String {
    if (phoneNumber == null || phoneNumber.isEmpty()) {
        return ""
    }

    if (hasPermission(context, Manifest.permission.READ_CONTACTS)) {
        val uri = Phone.CONTENT_URI
        val projection = arrayOf(Phone.DISPLAY_NAME)
        val selectionArgs = arrayOf(phoneNumber)

        val cursor: Cursor? = CursorLoader(
            context,
            uri,
            projection, "${Phone.NUMBER} = ?",
            selectionArgs, null
        ).loadInBackground()

        if (cursor != null && cursor.moveToFirst()) {
            val name: String? =
                cursor.getString(cursor.getColumnIndex(projection[0]))
            cursor.close()
            // The name is stripped of emoji and symbols, then left-padded with spaces to at least
            // four characters, so "Al" becomes "  Al". A null name becomes four spaces.
            val paddedName = removeUnsupportedChars(name).padStart(4, ' ')
            Logger2.log(
                "Caller Name: $name, After Removing Emoji and after applying padding: $paddedName"
            )
            return paddedName
        }
        // Closes the cursor when it is non-null but empty. The found branch above closes it before
        // returning.
        cursor?.close()
    }

    return ""
}

fun EditText.selectAllText() {
    // Posting defers selectAll until the view's current message-queue work, such as focus
    // handling, has run.
    post { selectAll() }
}

fun formatTime(date: Date): String {
    // The 24-hour choice is read from the system setting on each call. The result is lowercased,
    // so an am/pm marker appears as "am" or "pm".
    val format = if (DateFormat.is24HourFormat(CoreApp.context))

        CommonUtils.hourFormat()
    else
        CommonUtils.timeAmPmFormat()

    return format.format(date).lowercase(Locale.getDefault())
}

/**
 * The animated path fades to 0 over 300 ms and hands the end of the animation to
 * HideViewOnAnimationEnd. The direct path sets GONE without touching alpha, so a later
 * fadeInOrShow may start from full opacity.
 */
fun fadeOutOrHide(view: View, animate: Boolean) {
    if (animate) {
        view.animate().alpha(0f)
            .setDuration(300)
            .setListener(HideViewOnAnimationEnd(view))
    } else {
        view.visibility = View.GONE
    }
}

fun EditText.setMaxLength(length: Int) {
    // Assigning the array replaces every existing input filter on the field with this single
    // length limit.
    this.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
}

fun fadeInOrShow(view: View, animate: Boolean) {
    if (animate) {
        // The view becomes VISIBLE when the animation starts, so the fade from the current alpha
        // is seen. The listener goes on the view's shared ViewPropertyAnimator, replacing any
        // listener an earlier fade set on it.
        view.animate().alpha(1f).setDuration(300).setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    view.visibility = View.VISIBLE
                }
            }
        )
    } else {
        view.visibility = View.VISIBLE
    }
}

/**
 * A birth date after today returns 0. Otherwise the year difference is reduced by one if this
 * year's birthday has not yet come. For example, a difference of 34 with the birthday later this
 * year gives 33.
 */
fun calculateAge(birthDateMillis: Long): Int {
    val today = CommonUtils.today()
    val dob = CommonUtils.newEnglishCalendar()
    dob.timeInMillis = birthDateMillis

    if (dob.after(today)) {
        return 0
    }

    var age = today[Calendar.YEAR] - dob[Calendar.YEAR]

    val todayMonth = today[Calendar.MONTH]
    val dobMonth = dob[Calendar.MONTH]

    if (dobMonth > todayMonth ||
        (dobMonth == todayMonth && dob[Calendar.DAY_OF_MONTH] > today[Calendar.DAY_OF_MONTH])
    ) {
        age--
    }

    return age
}

/**
 * The range starts at CommonUtils.sixDaysAgo(date) and ends at date, with both days shown as
 * ordinals. The month comes only from date, so a range crossing months reads like "28th-3rd"
 * followed by the later month.
 */
fun formatSevenDayRange(date: Date): String {
    val weekMonthFormat = CommonUtils.monthFormat()
    val start = CommonUtils.sixDaysAgo(date)
    val dayOfMonthFormat = CommonUtils.dayFormat()
    val startDay = dayOfMonthFormat.format(start).toInt()
    val endDay = dayOfMonthFormat.format(date).toInt()
    return (ordinalDayOfMonth(startDay) + "-" +
            ordinalDayOfMonth(endDay) + " " + weekMonthFormat.format(date))
}

/**
 * Opens the system listener settings only while this app is not an enabled listener. Otherwise
 * nothing happens.
 */
fun openNotificationSettings(context: Context) {
    if (!isNotificationListenerEnabled(context)) {
        context.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
    }
}

/**
 * resolveAttribute follows references, so a colour attribute yields the colour value itself. If
 * the theme lacks the attribute, the fresh TypedValue's data, 0, is returned.
 */
fun resolveThemeAttribute(context: Context, attrResId: Int): Int {
    val typedValue = TypedValue()
    val theme = context.theme
    theme.resolveAttribute(attrResId, typedValue, true)
    return typedValue.data
}

// The same helpers as receiver calls, the form the multisport summary lists use.
@JvmName("formatMinutesOf")
fun Long.formatMinutes(): Pair<String, String> = formatMinutes(this)

/**
 * Each receiver form gets its own JVM name, because it would otherwise compile to the same static
 * signature as the plain function it calls.
 */
@JvmName("formatDistanceOf")
fun Long.formatDistance(): Pair<String, String> = formatDistance(this)

@JvmName("buildActivityDescriptionOf")
fun MultiSport.buildActivityDescription(): String = buildActivityDescription(this)

@JvmName("getTimeOfDayLabelOf")
fun Int.getTimeOfDayLabel(): String = getTimeOfDayLabel(this)

@JvmName("getSportIconResOf")
fun SportType.getSportIconRes(type: String): Int = getSportIconRes(this, type)

@JvmName("formatTimeOf")
fun Date.formatTime(): String = formatTime(this)

/** The camera screen's window while it is shown: kept awake, so the band can take photos with it. */
fun applyScreenSettings(activity: android.app.Activity) {
    // The flag stays on the window until it is cleared or the window is destroyed; this function
    // only adds it.
    activity.window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}
