/*
 * Creates a MediaStore image entry for a captured photo and hands the writing of its pixels to a
 * second coroutine. invokeSuspend builds ContentValues with a timestamp name, a JPEG mime type and
 * a folder under Pictures, then inserts them through the activity's ContentResolver. Only if the
 * insert returns a Uri does it launch SavePhotoCoroutine on the Default dispatcher with the same
 * resolver, Uri and photo. No step in the body suspends, so it runs straight through on the
 * calling thread.
 */
package caldabex.reflex.activity;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import capture.CapturedPhoto;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScopeKt;

import java.util.Arrays;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "caldabex.reflex.activity.CameraActivity$capture$1$1", f = "CameraActivity.kt", l = {}, m = "invokeSuspend")
public final class CapturePhotoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Used only to get the ContentResolver; the activity is not passed on to the save step.
    public final CameraActivity activity;
    // Passed on as is to SavePhotoCoroutine, which reads its bitmap and rotation.
    public final CapturedPhoto photo;

    public CapturePhotoCoroutine(CameraActivity activity, CapturedPhoto photo,
                                 kotlin.coroutines.Continuation<? super CapturePhotoCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new CapturePhotoCoroutine(activity, photo, (kotlin.coroutines.Continuation) completion);
    }

    // Each call builds a fresh instance bound to the given completion and runs its body at once,
    // returning Unit instead of a suspension marker.
    @Override
    public final Object invoke(Object value, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) value;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        CapturePhotoCoroutine capturePhotoCoroutine = new CapturePhotoCoroutine(activity, photo, completion);
        Unit unit = Unit.INSTANCE;
        capturePhotoCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any MediaStore row is
        // created.
        ResultKt.throwOnFailure(result);
        ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        // The display name is the current clock in milliseconds as plain decimal digits, so a
        // clock value of 12345 gives the name "12345"; two captures in the same millisecond get
        // the same name.
        Object[] args = new Object[]{System.currentTimeMillis()};
        String name = String.format("%d", Arrays.copyOf(args, 1));
        Intrinsics.checkNotNullExpressionValue(name, "format(format, *args)");
        values.put("_display_name", name);
        values.put("mime_type", "image/jpeg");
        values.put("relative_path", "Pictures/Reflex");
        Uri uri;
        // A null resolver leaves uri null, which skips the save below.
        if (resolver != null) {
            // insert returns the new row's Uri, or null when the provider does not create the row;
            // in that case nothing is written.
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            uri = null;
        }
        if (uri != null) {
            // The save runs in a new scope on the Default dispatcher that is not tied to this
            // coroutine or the activity, so it keeps going after this body returns.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()),
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new SavePhotoCoroutine(resolver, uri, photo, null));
        }
        return Unit.INSTANCE;
    }
}
