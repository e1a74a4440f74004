package common

/**
 * Puts each name of [list] in one spelling (trimmed, lower case), in place, so that two spellings
 * of one name compare equal.
 */
fun normalizeList(list: MutableList<String>) {
    for (i in list.indices) {
        list[i] = list[i].trim().lowercase()
    }
}
