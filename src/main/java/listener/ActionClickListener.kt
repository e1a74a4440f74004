package listener

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import caldabex.reflex.api.model.BannerConfiguration.ImageConfiguration.ActionItem

/**
 * A banner's action button: opens the action's link, when it has one, and closes the banner.
 */
class ActionClickListener(private val item: ActionItem, private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val url = item.url
        if (!url.isNullOrBlank()) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                // No app on the phone opens this link: the banner just closes.
            }
        }
        activity.finish()
    }
}
