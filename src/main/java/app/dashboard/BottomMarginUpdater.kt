/*
 * Gives a stacked item a bottom margin that grows with its position, and leaves position 1
 * untouched.
 */
package app.dashboard

import androidx.constraintlayout.widget.ConstraintLayout

class BottomMarginUpdater(private val item: AppreciationView):() -> Unit {
    override fun invoke() {
        if (item.position != 1) {
                val layoutParams = item.binding.rootLayout.layoutParams as ConstraintLayout.LayoutParams
                // For position 3 and height 200, the margin is (3 - 1) * 200 * 0.1 = 40 px.
                layoutParams.setMargins(0,
                    0,
                    0,
                    ((item.position - 1) * item .height * 0.1).toInt()
                )
                item.binding.rootLayout.layoutParams = layoutParams
        }
    }
}
