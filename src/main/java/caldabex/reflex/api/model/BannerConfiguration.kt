/*
 * Holds a banner's text, colours, theme and optional image, whose action items each carry a label,
 * alignment, link, image and colours.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class BannerConfiguration(
    val version: String,
    val title: String?,
    val caption: String?,
    val bgColor: String,
    val fontColor: String,
    val theme: String,
    var floatingButtons: Boolean = false,
    val image: ImageConfiguration?
) {
    @Keep
    data class ImageConfiguration(
        val url: String?,
        val actions: List<ActionItem>?
    ) {
        /**
         * Only align is mutable here; every other field is fixed once the item is built.
         */
        @Keep
        data class ActionItem(
            val name: String?,
            var align: String,
            val url: String?,
            val image: String?,
            val bgColor: String?,
            val fontColor: String?
        )
    }
}
