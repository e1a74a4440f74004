/*
 * A FrameLayout that inflates view_sync_icon into itself and runs two opposite 1000 ms float
 * animations. startLoadingAnimation runs from 1 to 0 and, when it ends, starts the loading icon's
 * animatable drawable. stopLoadingAnimation runs from 0 to 1, then stops that drawable and hides
 * the icon. Each frame of either animator goes to a SyncIconAnimatorListener built with this view
 * and 0 for start or 1 for stop.
 */
package caldabex.reflex.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.titan.smartworld.R

import app.dashboard.SyncIconAnimatorListener

class SyncIcon
/**
 * attrs is non-null, so the view can only be created with an AttributeSet, as during XML
 * inflation.
 */
@JvmOverloads
constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {


    lateinit var containerView : View
    lateinit var activeWellBeingIcon : ImageView
    lateinit var loadingIcon : ImageView

    companion object {
        const val STATE_IDLE = 0
    }

    init {
        // Inflating with this as the root attaches the layout to this view and returns this, so
        // containerView is the SyncIcon itself.
        containerView = LayoutInflater.from(context).inflate(R.layout.view_sync_icon, this)
        activeWellBeingIcon = containerView.findViewById(R.id.active_wellbeingicon) as ImageView
        loadingIcon = containerView.findViewById(R.id.loadingIcon) as ImageView

        requestLayout()

    }



    fun startLoadingAnimation() {

        try {
            val anim = ValueAnimator.ofFloat(1f,0f)
            anim.duration = 1000
            anim.addUpdateListener(SyncIconAnimatorListener(this, 0))

            anim.start()
            anim.addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animator: Animator) {

                }

                // Runs once the 1000 ms fade from 1 to 0 finishes; the loading drawable must
                // implement Animatable, or this cast throws.
                override fun onAnimationEnd(animator: Animator) {
                    val drawable = loadingIcon.drawable
                    (drawable as Animatable).start()

                }

                override fun onAnimationCancel(animator: Animator) {

                }
                override fun onAnimationStart(animator: Animator) {


                }
            })

            anim.addListener(ActionAnimatorListener())
        }catch (e: Exception){

        }
    }

    fun stopLoadingAnimation() {

        try {
            val anim = ValueAnimator.ofFloat(0f,1f)
            anim.duration = 1000
            anim.addUpdateListener(SyncIconAnimatorListener(this, 1))

            anim.start()
            anim.addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animator: Animator) {

                }

                // Runs once the fade from 0 to 1 completes, so the spinner keeps turning for the
                // whole second before it stops.
                override fun onAnimationEnd(animator: Animator) {
                    val drawable = loadingIcon.drawable
                    (drawable as Animatable).stop()

                    // Zero alpha hides the loading icon while it keeps its layout space; a later
                    // start brings back only the drawable animation.
                    loadingIcon.setAlpha(0f)
                    loadingIcon.requestLayout()

                }

                override fun onAnimationCancel(animator: Animator) {

                }
                override fun onAnimationStart(animator: Animator) {


                }
            })

            anim.addListener(ResetAnimatorListener())
        }catch (e:Exception){

        }
    }


}
