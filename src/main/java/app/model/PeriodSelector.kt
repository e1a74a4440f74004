package app.model

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * The base of a row of page dots (the dots indicator's base): it keeps one dot a page of its pager
 * and follows the pager's scrolling through the listener its kind builds. DispatchRunnable kind 24
 * is its refresh: the dots brought to the pager's page count, recoloured, the dots before the
 * current page set to dotsSize, and the page listener built anew.
 */
abstract class PeriodSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The pages the dots stand for. */
    interface Pager {
        val count: Int
        val currentItem: Int
        fun isNotEmpty(): Boolean
        fun removeOnPageChangeListener()
        fun addOnPageChangeListener(listener: OnPageChangeListenerHelper)
    }

    /** Follows the pager's scrolling; onPageScrolled at offset 0 shows a page at once. */
    abstract class OnPageChangeListenerHelper {
        abstract fun onPageScrolled(position: Int, positionOffset: Float)
    }

    val dots = ArrayList<ImageView>()
    var pager: Pager? = null
    /** A dot's size in pixels. */
    var dotsSize: Float = 16 * context.resources.displayMetrics.density

    abstract fun addDot(index: Int)

    abstract fun removeDot()

    /** Gives each dot its colour for the current page. */
    abstract fun refreshDots()

    abstract fun buildOnPageChangedListener(): OnPageChangeListenerHelper

    fun setDotWidth(dot: ImageView, width: Int) {
        dot.layoutParams?.let {
            it.width = width
            dot.requestLayout()
        }
    }
}
