package app.sync2

/** The receiver form of [encodeEmojiName], as the name screens call it on the typed name. */
fun String.encodeEmojiName(): String = encodeEmojiName(this)
