package caldabex.reflex.callbacks

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import kotlin.jvm.internal.Ref

/**
 * The view is read from the Ref on every call, so it may be assigned after construction; it must
 * be an ImageView.
 */
class ImageBitmapTarget(val viewRef: Ref.ObjectRef<View>) : r4.c_2<Bitmap>() {
    override fun a(resource: Bitmap) {
        (viewRef.element as ImageView).setImageBitmap(resource)
    }

    override fun k(drawable: Drawable?) {
        (viewRef.element as ImageView).background = drawable
    }
}
