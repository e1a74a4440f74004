/*
 * Fills a MediaStore entry made by CapturePhotoCoroutine with the photo's pixels, as a coroutine
 * body that never suspends. invokeSuspend opens an output stream on the Uri through the
 * ContentResolver, turns the bitmap back by its rotation, and compresses it to PNG in memory. It
 * then writes the bytes in one call and closes both streams. If any step throws, the row at the
 * Uri is deleted. A null photo or a null bitmap writes nothing and leaves the row in place.
 */
package caldabex.reflex.activity;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;

import capture.CapturedPhoto;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import kotlin.io.CloseableKt;

import kotlinx.coroutines.CoroutineScope;

import app.media2.ViewHelper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "caldabex.reflex.activity.CameraActivity$capture$1$1$1$1", f = "CameraActivity.kt", l = {}, m = "invokeSuspend")
public final class SavePhotoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set to the launching CoroutineScope by create or invoke.
    public Object scope;
    public final ContentResolver resolver;
    public final Uri uri;
    public final CapturedPhoto photo;

    public SavePhotoCoroutine(ContentResolver resolver, Uri uri, CapturedPhoto photo,
                              Continuation<? super SavePhotoCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.resolver = resolver;
        this.uri = uri;
        this.photo = photo;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SavePhotoCoroutine savePhotoCoroutine = new SavePhotoCoroutine(resolver, uri, photo,
                (Continuation) completion);
        savePhotoCoroutine.scope = value;
        return (Continuation<Unit>) (Continuation) savePhotoCoroutine;
    }

    // Builds a fresh instance for the given scope and completion and runs its body at once.
    @Override
    public final Object invoke(Object value, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) value;
        Continuation completion = (Continuation) continuation;
        SavePhotoCoroutine savePhotoCoroutine = new SavePhotoCoroutine(resolver, uri, photo,
                completion);
        savePhotoCoroutine.scope = coroutineScope;
        Unit unit = Unit.INSTANCE;
        savePhotoCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ContentResolver resolver = this.resolver;
        Uri uri = this.uri;
        CapturedPhoto photo = this.photo;
        try {
            // openOutputStream can return null; the write and the close below are then skipped,
            // but the compression still runs.
            OutputStream outputStream = resolver.openOutputStream(uri);
            try {
                // The whole image is compressed into memory first, so the stream gets a single
                // write, and peak memory grows with the size of the image.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                if (photo != null) {
                    Bitmap bitmap = photo.bitmap;
                    if (bitmap != null) {
                        // The rotation is negated, so a photo with rotation 90 is turned by -90
                        // degrees before compression.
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
                CloseableKt.closeFinally(outputStream, throwable);
                // The rethrow reaches the outer catch, which removes the MediaStore row.
                throw throwable;
            }
            // On the normal path this closes the stream after the work above.
            CloseableKt.closeFinally(outputStream, null);
        } catch (Throwable failure) {
            // After cleanup the body still returns Unit; only an exception thrown by delete itself
            // would leave this method.
            ResultKt.createFailure(failure);
            // Remove the entry so that no empty or broken image is left behind.
            resolver.delete(uri, null, null);
        }
        return Unit.INSTANCE;
    }
}
