/*
 * Shows the wellbeing step of the dashboard tutorial. It records that step in the shared tutorial
 * state, builds a balloon with a circular overlay sized from the root view's width, hides the
 * previous button, and hands next and skip to listeners holding that state. The balloon is then
 * anchored under the daily optimizer item of the navigation view.
 */
package caldabex.reflex.activity

import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.titan.smartworld.R
import caldabex.reflex.callbacks.DashboardSection
import app.databinding.HomeBinding
import com.skydoves.balloon.Balloon
import tutorial.ArrowAlignment
import tutorial.BalloonPosition
import tutorial.ButtonClickListener
import tutorial.OverlayShape
import tutorial.TutorialBalloon
import tutorial.TutorialBalloonOverlay
import helpers.TutorialBalloonFactory.create as createTutorialBalloon

class TutorialBalloonPresenter(private val activity: DashboardActivity) : Function0<Unit> {
    override fun invoke() {
        val tutorialState = activity.tutorialState
        // One eighth of the root width, e.g. a 1080 px root gives a radius of 135; an unmeasured
        // root of width 0 gives 0.
        val overlayRadius = (activity.binding as HomeBinding).getRoot().width.toFloat() / 8
        val overlayPosition = activity.retryCount to 80

        // Set before any view lookup, so the state records this step even when no anchor is found.
        tutorialState.currentStep = "active_wellbeing"
        val position = BalloonPosition.BOTTOM
        val alignment = ArrowAlignment.ALIGN_ANCHOR
        val message = activity.getString(R.string.tutorial_wellbeing)
        val shape: OverlayShape = OverlayShape.CIRCLE
        val overlay = TutorialBalloonOverlay(shape, overlayRadius, overlayPosition)
        val tutorialBalloon =
            TutorialBalloon(position, alignment, message, 0.5f, 25, 25, false, false, false, overlay)

        val balloon = createTutorialBalloon(activity, tutorialBalloon)

        balloon.getContentView().findViewById<TextView>(R.id.message_view).text =
            activity.getString(R.string.tutorial_wellbeing)
        val prevButton: MaterialButton = balloon.getContentView().findViewById(R.id.prev_button)
        prevButton.visibility = View.GONE

        val nextButton: MaterialButton = balloon.getContentView().findViewById(R.id.next_button)
        nextButton.setOnClickListener(ButtonClickListener(balloon, tutorialState, 6))

        val skipButton: MaterialButton = balloon.getContentView().findViewById(R.id.skip_button)
        skipButton.setOnClickListener(ButtonClickListener(tutorialState, balloon, 7))

        val navigationView = (activity.binding as HomeBinding).navigationView
        val button =
            navigationView.findItemView(
                DashboardSection.DAILY_OPTIMIZER.id
            )

        // When findItemView returns null the balloon is never shown; posting runs the show after
        // the item view's pending layout work.
        button?.post { balloon.showAlignBottom(button, 0, 80) }
    }
}
