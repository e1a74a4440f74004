package caldabex.reflex.activity;

import an.p_2;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;

import capture.CapturedPhoto;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import kc.u_2;

import kn.c0_2;

import app.media2.ViewHelper;

import qm.n_2;

import tm.d_2;

import vm.e_2;
import vm.h_2;

/**
 * Writes the captured photo into the MediaStore entry created by CapturePhotoCoroutine.
 */
@e_2(c = "caldabex.reflex.activity.CameraActivity$capture$1$1$1$1", f = "CameraActivity.kt", l = {}, m = "invokeSuspend")
public final class SavePhotoCoroutine extends h_2 implements p_2 {
    public Object scope;
    public final ContentResolver resolver;
    public final Uri uri;
    public final CapturedPhoto photo;

    public SavePhotoCoroutine(ContentResolver resolver, Uri uri, CapturedPhoto photo,
                              d_2<? super SavePhotoCoroutine> continuation) {
        super(2, (d_2) continuation);
        this.resolver = resolver;
        this.uri = uri;
        this.photo = photo;
    }

    @Override
    public final d_2<n_2> n(Object value, d_2<?> completion) {
        SavePhotoCoroutine savePhotoCoroutine = new SavePhotoCoroutine(resolver, uri, photo,
                (d_2) completion);
        savePhotoCoroutine.scope = value;
        return (d_2<n_2>) (d_2) savePhotoCoroutine;
    }

    @Override
    public final Object t(Object value, Object continuation) {
        c0_2 coroutineScope = (c0_2) value;
        d_2 completion = (d_2) continuation;
        SavePhotoCoroutine savePhotoCoroutine = new SavePhotoCoroutine(resolver, uri, photo,
                completion);
        savePhotoCoroutine.scope = coroutineScope;
        n_2 unit = n_2.a;
        savePhotoCoroutine.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object result) {
        um.a_2 coroutineSingletons = um.a_2.COROUTINE_SUSPENDED;
        dl.b_2.p(result);
        c0_2 coroutineScope = (c0_2) this.scope;
        ContentResolver resolver = this.resolver;
        Uri uri = this.uri;
        CapturedPhoto photo = this.photo;
        try {
            // This may yield null. The image is then still compressed, but no bytes reach the
            // entry.
            OutputStream outputStream = resolver.openOutputStream(uri);
            try {
                // The image is compressed fully in memory and then written in a single call.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Without a photo or bitmap, the inserted entry gets no content.
                if (photo != null) {
                    Bitmap bitmap = photo.bitmap;
                    if (bitmap != null) {
                        // Rotating by the negative rotation undoes the capture orientation. PNG is
                        // lossless, so the quality value of 100 has no effect.
                        ViewHelper.rotateBitmap(bitmap,
                                -((float) photo.rotation)).compress(Bitmap.CompressFormat.PNG, 100,
                                byteArrayOutputStream);
                        if (outputStream != null) {
                            outputStream.write(byteArrayOutputStream.toByteArray());
                        }
                        byteArrayOutputStream.close();
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                }
            } catch (Throwable throwable) {
                // Close the stream without hiding the original failure.
                u_2.d(outputStream, throwable);
                throw throwable;
            }
            u_2.d(outputStream, null);
        } catch (Throwable failure) {
            dl.b_2.b(failure);
        }
        return n_2.a;
    }
}
