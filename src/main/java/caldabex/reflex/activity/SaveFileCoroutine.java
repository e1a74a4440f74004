/*
 * Writes a captured photo to a given file as PNG, turned back by its recorded rotation, as a
 * coroutine body that never suspends. create and invoke each copy the photo and target file into a
 * new instance and store the launching scope; invokeSuspend does the work. A null photo or a null
 * bitmap writes nothing. Any exception while rotating or writing is caught, so the body still
 * returns Unit.
 */
package caldabex.reflex.activity;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import android.graphics.Bitmap;

import capture.CapturedPhoto;

import java.io.File;
import java.io.FileOutputStream;

import kotlinx.coroutines.CoroutineScope;

import app.media2.ViewHelper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "caldabex.reflex.activity.CameraActivity$capture$2$1$1", f = "CameraActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set to the launching CoroutineScope by create or invoke.
    public Object scope;
    public final CapturedPhoto photo;
    public final File outputFile;

    public SaveFileCoroutine(CapturedPhoto photo, File outputFile, Continuation<? super SaveFileCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.photo = photo;
        this.outputFile = outputFile;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SaveFileCoroutine saveFileCoroutine = new SaveFileCoroutine(photo, outputFile, (Continuation) completion);
        saveFileCoroutine.scope = value;
        return (Continuation<Unit>) (Continuation) saveFileCoroutine;
    }

    // Builds a fresh instance for the given scope and completion and runs its body at once.
    @Override
    public final Object invoke(Object value, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) value;
        Continuation completion = (Continuation) continuation;
        SaveFileCoroutine saveFileCoroutine = new SaveFileCoroutine(photo, outputFile, completion);
        saveFileCoroutine.scope = coroutineScope;
        Unit unit = Unit.INSTANCE;
        saveFileCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before the file is opened.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CapturedPhoto photo = this.photo;
        File file = this.outputFile;
        if (photo != null) {
            try {
                Bitmap bitmap = photo.bitmap;
                if (bitmap != null) {
                    // The rotation is negated, so a photo with rotation 90 is turned by -90
                    // degrees before saving.
                    Bitmap rotatedBitmap = ViewHelper.rotateBitmap(bitmap,
                            -((float) photo.rotation));
                    // Creates the file or cuts an existing one to zero length; if it cannot be
                    // opened, the exception goes to the catch below.
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        // PNG is lossless, so Android ignores the quality value 100.
                        rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    } finally {
                        // Runs even if compress or flush throws, so the file handle is released.
                        out.close();
                    }
                }
            } catch (Throwable throwable) {
                // Errors stop here and do not reach the caller; if compress failed after the file
                // was opened, a partly written file can remain.
                ResultKt.createFailure(throwable);
            }
        }
        return Unit.INSTANCE;
    }
}
