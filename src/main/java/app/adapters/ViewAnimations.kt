package app.adapters

import android.view.View
import android.view.animation.Animation

class ViewAnimations()
{
    companion object
    {
        //region EXPAND FUNCTION
        @JvmStatic fun View.expand()
        {
            //SET FOR PROPER MEASUREMENT
            measure(
            View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            // The height was measured with the width fixed to the parent's and the height
            // unconstrained. The parent must be a View, or the cast throws.
            val targetHeight = measuredHeight

            //SET FOR LAYOUT ANIMATION
            layoutParams.height = 0
            // The height is zeroed before the view is shown so it does not flash at full size. The
            // animation then grows it to targetHeight over 250 ms.
            visibility = View.VISIBLE
            val animation: Animation = ExpandAnimation(this, targetHeight)
            animation.duration = 250
            startAnimation(animation)
        }
        //endregion

        //region ANIMATE UP AND DOWN ARROW
        @JvmStatic fun View.rotateArrow(isExpand: Boolean): Boolean
        {
            //ROTATE THE ARROW UP AND DOWN
            val boolean = if (isExpand)
            {
                // This returns the new state: true turns the arrow to 180 degrees and false turns
                // it back to 0, over the same 250 ms.
                animate().setDuration(250).rotation(180f)
                true
            }

            else
            {
                animate().setDuration(250).rotation(0f)
                false
            }

            return boolean
        }
        //endregion

        //region VARIABLES
        val expandInstance = ViewAnimations()
        val rotateInstance = ViewAnimations()
        //endregion
    }
}
