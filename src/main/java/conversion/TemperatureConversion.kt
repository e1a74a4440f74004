package conversion

/** A temperature in degrees Celsius given in degrees Fahrenheit: 37 gives 98.6, 0 gives 32. */
fun celsiusToFahrenheit(celsius: Float): Float = celsius * 1.8f + 32f
