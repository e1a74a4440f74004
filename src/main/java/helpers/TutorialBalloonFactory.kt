package helpers

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.Balloon
import com.titan.smartworld.R
import tutorial.TutorialBalloon

/**
 * Builds the tutorial's balloon (the tutorial_balloon layout with its message and prev, next and
 * skip buttons) from one step's TutorialBalloon values.
 */
object TutorialBalloonFactory {

    /**
     * The balloon follows the context's lifecycle when the context has one. It is built, not
     * shown: callers fill the texts and buttons, then show it on their anchor.
     */
    @JvmStatic
    fun create(context: Context, config: TutorialBalloon): Balloon {
        val builder = Balloon.Builder(context)
            .setLayout(R.layout.tutorial_balloon)
            .setArrowOrientation(config.balloonPosition.arrowOrientation)
            .setArrowOrientationRules(config.arrowPositionRules.arrowOrientationRules)
            .setArrowPosition(config.arrowPosition)
            .setMarginLeft(config.marginLeft)
            .setMarginRight(config.marginRight)
            .setDismissWhenTouchOutside(config.dismissWhenTouchOutside)
            .setDismissWhenClicked(config.dismissWhenClicked)
            .setDismissWhenOverlayClicked(config.dismissWhenOverlayClicked)
            .setIsVisibleOverlay(config.visibleOverlay)
        val overlay = config.overlay
        if (overlay != null) {
            builder.setOverlayShape(overlay.createShape())
        }
        if (context is LifecycleOwner) {
            builder.setLifecycleOwner(context)
        }
        return builder.build()
    }
}
