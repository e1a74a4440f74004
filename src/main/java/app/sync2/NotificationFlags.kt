package app.sync2

/** The single-bit flags set in this value, lowest first (a notification's flags as a list). */
fun Int.flagsOf(): List<Int> {
    val flags = ArrayList<Int>()
    for (bit in 0 until 32) {
        val flag = 1 shl bit
        if (this and flag != 0) flags.add(flag)
    }
    return flags
}
