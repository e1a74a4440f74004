package caldabex.reflex.activity;

import a0.l_2;

import an.p_2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import capture.CapturedPhoto;

import app.util2.i0_2;

import com.google.gson.internal.d_2;

import java.util.Arrays;

import kn.c0_2;
import kn.l0;

import qm.n_2;

import vm.e_2;
import vm.h_2;

/**
 * Creates a MediaStore image entry for the captured photo, then launches the byte writing
 * separately without waiting for it.
 */
@e_2(c = "caldabex.reflex.activity.CameraActivity$capture$1$1", f = "CameraActivity.kt", l = {}, m = "invokeSuspend")
public final class CapturePhotoCoroutine extends h_2 implements p_2 {
    public final CameraActivity activity;
    public final CapturedPhoto photo;

    public CapturePhotoCoroutine(CameraActivity activity, CapturedPhoto photo,
                                 tm.d_2<? super CapturePhotoCoroutine> continuation) {
        super(2, (tm.d_2) continuation);
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public final tm.d_2<n_2> n(Object value, tm.d_2<?> completion) {
        return (tm.d_2<n_2>) (tm.d_2) new CapturePhotoCoroutine(activity, photo, (tm.d_2) completion);
    }

    @Override
    public final Object t(Object value, Object continuation) {
        c0_2 coroutineScope = (c0_2) value;
        tm.d_2 completion = (tm.d_2) continuation;
        CapturePhotoCoroutine capturePhotoCoroutine = new CapturePhotoCoroutine(activity, photo, completion);
        n_2 unit = n_2.a;
        // Runs the body directly on a fresh instance. There is no suspension point.
        capturePhotoCoroutine.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object result) {
        um.a_2 coroutineSingletons = um.a_2.COROUTINE_SUSPENDED;
        dl.b_2.p(result);
        ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        Object[] args = new Object[]{System.currentTimeMillis()};
        // The display name is the current millisecond count in decimal, with no extension. Two
        // captures in the same millisecond get the same name.
        String name = String.format("%d", Arrays.copyOf(args, 1));
        l_2.e(name, "format(format, *args)");
        values.put("_display_name", name);
        values.put("mime_type", "image/jpeg");
        // The entry is placed under Pictures/Reflex in shared storage.
        values.put("relative_path", "Pictures/Reflex");
        Uri uri;
        // With no resolver or a failed insert, no entry exists and nothing is written or reported.
        if (resolver != null) {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            uri = null;
        }
        if (uri != null) {
            i0_2.Z(d_2.a(l0.b),
                    null,
                    new SavePhotoCoroutine(resolver, uri, photo, null),
                    3);
        }
        return n_2.a;
    }
}
