/*
 * Serializable pairing of a watch-face state with its check-code bytes.
 */
package titan.commons

import model.WatchFaceState

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class WatchFaceItemReceiver(val state: WatchFaceState, val checkCode: ByteArray = ByteArray(0)) : Serializable
