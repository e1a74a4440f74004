package caldabex.reflex.activity;

import an.p_2;

import android.graphics.Bitmap;

import capture.CapturedPhoto;

import java.io.File;
import java.io.FileOutputStream;

import kn.c0_2;

import app.media2.ViewHelper;

import qm.n_2;

import tm.d_2;

import vm.e_2;
import vm.h_2;

/**
 * Saves the captured photo, rotated upright, as a PNG to the given file.
 */
@e_2(c = "caldabex.reflex.activity.CameraActivity$capture$2$1$1", f = "CameraActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveFileCoroutine extends h_2 implements p_2 {
    public Object scope;
    public final CapturedPhoto photo;
    public final File outputFile;

    public SaveFileCoroutine(CapturedPhoto photo, File outputFile, d_2<? super SaveFileCoroutine> continuation) {
        super(2, (d_2) continuation);
        this.photo = photo;
        this.outputFile = outputFile;
    }

    @Override
    public final d_2<n_2> n(Object value, d_2<?> completion) {
        SaveFileCoroutine saveFileCoroutine = new SaveFileCoroutine(photo, outputFile, (d_2) completion);
        saveFileCoroutine.scope = value;
        return (d_2<n_2>) (d_2) saveFileCoroutine;
    }

    @Override
    public final Object t(Object value, Object continuation) {
        c0_2 coroutineScope = (c0_2) value;
        d_2 completion = (d_2) continuation;
        SaveFileCoroutine saveFileCoroutine = new SaveFileCoroutine(photo, outputFile, completion);
        saveFileCoroutine.scope = coroutineScope;
        n_2 unit = n_2.a;
        saveFileCoroutine.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object result) {
        um.a_2 coroutineSingletons = um.a_2.COROUTINE_SUSPENDED;
        dl.b_2.p(result);
        c0_2 coroutineScope = (c0_2) this.scope;
        CapturedPhoto photo = this.photo;
        File file = this.outputFile;
        // Without a photo or bitmap, the file is neither created nor changed.
        if (photo != null) {
            try {
                Bitmap bitmap = photo.bitmap;
                if (bitmap != null) {
                    Bitmap rotatedBitmap = ViewHelper.rotateBitmap(bitmap,
                            -((float) photo.rotation));
                    // Creates the file or truncates an existing one.
                    FileOutputStream out = new FileOutputStream(file);
                    rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                }
            } catch (Throwable throwable) {
                dl.b_2.b(throwable);
            }
        }
        return n_2.a;
    }
}
