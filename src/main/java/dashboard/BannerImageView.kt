package dashboard

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * A banner's picture: as wide as its container and as tall as the picture's proportions make it.
 */
class BannerImageView(context: Context) : AppCompatImageView(context) {
    init {
        adjustViewBounds = true
        scaleType = ScaleType.FIT_CENTER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val image = drawable
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        if (image == null || image.intrinsicWidth <= 0 || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        setMeasuredDimension(width, width * image.intrinsicHeight / image.intrinsicWidth)
    }
}
