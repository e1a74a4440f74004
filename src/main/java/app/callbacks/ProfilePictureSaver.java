/*
 * Downloads the image whose URL is in the resource's ImageResponse, decodes it and writes it as a
 * JPEG at quality 100 into the profile-picture file from CropOptionsFactory, replacing any
 * existing file. It then starts ProfilePictureRefresher on the main dispatcher so the fragment
 * shows the new picture. The refresh is started whether or not data, the URL or the file is null,
 * and whether or not the download succeeds. Download, decode and write errors are caught and
 * printed, while other throwables leave the method through rethrow.
 */
package app.callbacks;

import kotlinx.coroutines.CoroutineScopeKt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import kotlin.ResultKt;
import app.datasave.Resource;
import app.util2.CommonUtils;

import crop.CropOptionsFactory;

import kotlin.jvm.functions.Function2;

import caldabex.reflex.api.model.ImageResponse;
import caldabex.reflex.fragment.SettingsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "caldabex.reflex.fragment.SettingsFragment$getProfilePicture$1$1", f = "SettingsFragment.kt", l = {}, m = "invokeSuspend")
public final class ProfilePictureSaver extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SettingsFragment fragment;
    public final Resource<ImageResponse> result;

    @Override
    public final Object invokeSuspend(Object outcome) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(outcome);
            ImageResponse imageResponse = result.data;
            // Each null check that fails skips straight to the refresh, so the fragment reloads
            // whatever picture is already on disk.
            if (imageResponse != null) {
                String url = imageResponse.getUrl();
                if (url != null) {
                    File profilePictureFile = CropOptionsFactory.getProfilePictureFile(fragment.getContext());
                    if (profilePictureFile != null) {
                        // An existing file is deleted and recreated empty before writing. An
                        // IOException from createNewFile is outside the inner catch and leaves
                        // through the outer rethrow, which also skips the refresh.
                        if (profilePictureFile.exists()) {
                            profilePictureFile.delete();
                            profilePictureFile.createNewFile();
                        }
                        // try-with-resources closes the connection stream even when decoding or
                        // writing throws.
                        try (InputStream inputStream = new URL(url).openConnection().getInputStream()) {
                            // If the data cannot be decoded, the next compress call throws, and
                            // the catch below handles it like any download failure.
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            try (OutputStream outputStream = new FileOutputStream(profilePictureFile)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                // Flushes before the stream is closed so the whole JPEG reaches
                                // the file before the refresh reads it.
                                outputStream.flush();
                            }
                        } catch (Exception e) {
                            String message = e.getMessage();
                            // The error is only printed and not rethrown, so execution continues
                            // to the refresh below.
                            System.out.println((Object) message);
                        }
                    }
                }
            }
            Dispatchers dispatchers = Dispatchers.INSTANCE;
            // MainDispatcherLoader.dispatcher is the dispatcher behind Dispatchers.Main, so the
            // refresher runs on the UI thread.
            CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, new ProfilePictureRefresher(fragment, null), 3);
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Every throwable is rethrown unchanged. rethrow lets checked IO exceptions pass
            // without being declared.
            throw rethrow(throwable);
        }
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Builds a new instance bound to the caller's continuation and runs its body at once; the
        // body never suspends, so Unit is returned directly.
        ProfilePictureSaver profilePictureSaver = new ProfilePictureSaver(result, fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        profilePictureSaver.invokeSuspend(unit);
        return unit;
    }

    public ProfilePictureSaver(Resource<ImageResponse> resource, SettingsFragment settingsFragment, Continuation<? super ProfilePictureSaver> continuation) {
        // Arity 2 matches Function2 of scope plus continuation.
        super(2, (Continuation) continuation);
        this.result = resource;
        this.fragment = settingsFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProfilePictureSaver(result, fragment, (Continuation) continuation);
    }

    // Rethrows checked exceptions (such as the IOException of createNewFile) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
