package caldabex.reflex.activity;

import a0.l_2;

import bn.j_2;

import app.camera.config2.CameraException;

import qm.n_2;

public final class CameraBackPressedHandler extends j_2 implements an.l_2 {
    public final CameraActivity activity;

    public CameraBackPressedHandler(CameraActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Any camera error, whatever its kind, closes the screen through onBackPressed.
     */
    @Override
    public final Object b(Object value) {
        l_2.f((CameraException) value, "it");
        activity.onBackPressed();
        return n_2.a;
    }
}
