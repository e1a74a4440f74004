/*
 * A one-argument function that takes a CameraException and responds by calling onBackPressed on
 * the stored CameraActivity, then returns Unit.
 */
package caldabex.reflex.activity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import app.camera.config2.CameraException;

import kotlin.Unit;

public final class CameraBackPressedHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    public final CameraActivity activity;

    public CameraBackPressedHandler(CameraActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * The cast runs before the null check, so an argument of another type fails with
     * ClassCastException and the activity is not touched.
     */
    @Override
    public final Object invoke(Object value) {
        Intrinsics.checkNotNullParameter((CameraException) value, "it");
        activity.onBackPressed();
        return Unit.INSTANCE;
    }
}
