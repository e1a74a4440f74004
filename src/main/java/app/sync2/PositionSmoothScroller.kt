package app.sync2

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * The smooth scroller scrollToPosition starts: it snaps the target item to the side that
 * [snapPreference] names (LinearSmoothScroller.SNAP_TO_START, -1, puts it first).
 */
class PositionSmoothScroller(private val snapPreference: Int, context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = snapPreference

    override fun getHorizontalSnapPreference(): Int = snapPreference
}
