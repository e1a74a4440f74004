package util

import java.util.Locale
import kotlin.math.pow
import kotlin.math.roundToLong

/** [value] rounded to [places] decimals, halves away from zero: 20.44 with 1 place gives 20.4. */
fun roundTo(value: Float, places: Int): Float {
    val factor = 10.0.pow(places)
    return ((value * factor).roundToLong() / factor).toFloat()
}

/** A whole number written with the digits of the device's language; other text is kept as is. */
fun localizeNumber(number: String): String =
    number.toIntOrNull()?.let { String.format(Locale.getDefault(), "%d", it) } ?: number
