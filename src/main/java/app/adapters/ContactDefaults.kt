package app.adapters

import android.net.Uri

/**
 * A [Contact] as its Kotlin callers build it, naming only what they set: the position in the list
 * ([index]) and the letter colour ([color]) are -1 until given, and the list order starts at -1
 * (the constructor's defaults, mask bit 0x80).
 */
fun Contact(
    id: String,
    name: String,
    numbersList: ArrayList<Pair<String, Boolean>>,
    contactPicture: Uri?,
    isFavourite: Boolean,
    isHeader: Boolean,
    index: Int = -1,
    color: Int = -1
): Contact = Contact(id, name, numbersList, contactPicture, isFavourite, isHeader, index, -1, color, 0x80, null)
