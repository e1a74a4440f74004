/*
 * Holds a named level with an id and a min-to-max bound; toString prints all four fields.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class ServerLevelModel(
    val id: Int,
    val name: String,
    val min: Int,
    val max: Int
) {
    override fun toString(): String {
        return "ServerLevelModel(id=$id, name=$name, min=$min, max=$max)"
    }
}
