/*
 * Glide target that puts the loaded bitmap into whatever view the shared reference holds when the
 * callback fires.
 */
package caldabex.reflex.callbacks

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

class ImageBitmapTarget(val viewRef: Ref.ObjectRef<View>) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        (viewRef.element as ImageView).setImageBitmap(resource)
    }

    /**
     * On clear, the given drawable, which may be null, replaces the bitmap so the view stops
     * holding it.
     */
    override fun onLoadCleared(drawable: Drawable?) {
        (viewRef.element as ImageView).setImageDrawable(drawable)
    }
}
