/*
 * File helpers for watch-face data. They build paths in the app's external cache directory for
 * .bin, .lz and .mp3 files and a temporary JPEG, download a URL into a file, and load the
 * temporary image, either as it is or cropped into a circle. downloadFile copies in a coroutine on
 * the IO dispatcher and reports through a TransferListener, while downloadFileById copies on the
 * caller's thread and reports through TransferCallbacks keyed by id. Both delete any existing
 * file, create parent directories, stream the body in 1024-byte chunks and close the streams
 * quietly in finally.
 */
package app.media;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.ResultKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import app.logging.Logger2;
import app.util.Builders;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class WatchFaceFileHelperKt {
    /**
     * Returns at once; the copy runs later on the IO dispatcher. Listener calls: onStart when file
     * is null or on any exception, onFinish once for each chunk read, and onError with the
     * absolute path after the whole body is written.
     */
    public static final void downloadFile(File file, String fileURL, TransferListener listener) {
        Intrinsics.checkNotNullParameter(fileURL, "fileURL");
        Intrinsics.checkNotNullParameter(listener, "listener");
        @DebugMetadata(c = "caldabex.reflex.utils.WatchFaceFileHelperKt$downloadFile$1", f = "WatchFaceFileHelper.kt", l = {}, m = "invokeSuspend")
        final class DownloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            DownloadCoroutine(Continuation<? super DownloadCoroutine> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                Continuation continuation = (Continuation) completion;
                return new DownloadCoroutine(continuation).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                // Creates a fresh instance that reads the same captured values.
                return (Continuation<Unit>) (Continuation) new DownloadCoroutine((Continuation) continuation);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                try {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (file == null) {
                        listener.onStart();
                        return Unit.INSTANCE;
                    }
                    if (file.exists()) {
                        // Removes an earlier copy so createNewFile below starts from an empty
                        // file.
                        file.delete();
                    }
                    File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        // Creating missing parent directories lets createNewFile and
                        // FileOutputStream open the path.
                        parentFile.mkdirs();
                    }
                    BufferedInputStream bufferedInputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        file.createNewFile();
                        URL url = new URL(fileURL);
                        // Length is read from this connection, while the body is read through
                        // url.openStream(), which opens a second connection.
                        URLConnection openConnection = url.openConnection();
                        Intrinsics.checkNotNullExpressionValue(openConnection, "url.openConnection()");
                        openConnection.connect();
                        int contentLength = openConnection.getContentLength();
                        bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                        fileOutputStream = new FileOutputStream(file);
                        byte[] bArr = new byte[1024];
                        long j = 0;
                        while (true) {
                            int read = bufferedInputStream.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            j += (long) read;
                            long j2 = (j * 100) / ((long) contentLength);
                            // Called for each chunk, before that chunk is written.
                            listener.onFinish();
                            fileOutputStream.write(bArr, 0, read);
                        }
                        // Streams are closed here on success; the closeQuietly calls in finally
                        // then have no further effect on them.
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        bufferedInputStream.close();
                        TransferListener transferListener = listener;
                        String absolutePath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                        // Runs only after the output is flushed and closed, so the file at this
                        // path is complete.
                        transferListener.onError(absolutePath);
                        Logger2.log("Watchface download completed " + fileURL + ", file length= " + file.length() + " total= " + j, null, 6);
                    } catch (Exception e3) {
                        Logger2.log(Builders.newBuilder("Watchface download failed ").append(fileURL).append(", ").append(kotlin.ExceptionsKt.stackTraceToString(e3)).toString(), null, 6);
                        listener.onStart();
                    } finally {
                        closeQuietly(fileOutputStream);
                        closeQuietly(bufferedInputStream);
                    }
                    return Unit.INSTANCE;
                } catch (Throwable th) {
                    // Rethrows anything that escapes the body unchanged, without wrapping it.
                    throw sneakyThrow(th);
                }
            }

            // The unchecked cast to T lets any Throwable be thrown without a throws clause; the
            // return type only lets callers write throw.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        // Each call starts a new scope on the IO dispatcher; the returned Job is not kept.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadCoroutine(null));
    }

    /**
     * Returns <external cache>/<name>.bin, or null when context or name is null; getBinFile builds
     * the same path.
     */
    public static final File getBinCacheFile(Context context, String str) {
        if (context == null || str == null) {
            return null;
        }
        return new File(context.getExternalCacheDir(), str + ".bin");
    }

    public static final File getBinFile(Context context, String str) {
        if (context == null || str == null) {
            return null;
        }
        return new File(context.getExternalCacheDir(), str + ".bin");
    }

    /**
     * Blocks the calling thread for the whole network copy. It calls onFinished(id) when file is
     * null or the copy fails, onStarted(id) once per chunk and onMessage(id, path) when done.
     */
    public static final void downloadFileById(String str, File file, String str2, TransferCallbacks transferCallbacks) {
        try {
            Intrinsics.checkNotNullParameter(str, "id");
            Intrinsics.checkNotNullParameter(str2, "fileURL");
            Intrinsics.checkNotNullParameter(transferCallbacks, "listener");
            if (file == null) {
                transferCallbacks.onFinished(str);
                return;
            }
            if (file.exists()) {
                file.delete();
            }
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            // Outside the inner try, so an IOException here goes through the outer catch to the
            // caller rather than to onFinished.
            file.createNewFile();
            BufferedInputStream bufferedInputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                URL url = new URL(str2);
                URLConnection openConnection = url.openConnection();
                Intrinsics.checkNotNullExpressionValue(openConnection, "url.openConnection()");
                openConnection.connect();
                int contentLength = openConnection.getContentLength();
                bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                long j = 0;
                fileOutputStream = new FileOutputStream(file);
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = bufferedInputStream.read(bArr);
                    if (read != -1) {
                        j += (long) read;
                        long j2 = (j * 100) / ((long) contentLength);
                        transferCallbacks.onStarted(str);
                        fileOutputStream.write(bArr, 0, read);
                    } else {
                        // Completion is handled inside the loop; the return skips the catch, while
                        // finally still runs.
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        bufferedInputStream.close();
                        String absolutePath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                        transferCallbacks.onMessage(str, absolutePath);
                        return;
                    }
                }
            } catch (Exception e) {
                // A failed download removes the partial file, so a later exists() check does not
                // find incomplete data.
                if (file.exists()) {
                    file.delete();
                }
                transferCallbacks.onFinished(str);
            } finally {
                closeQuietly(fileOutputStream);
                closeQuietly(bufferedInputStream);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final File getLzFile(Context context, String str) {
        if (context == null || str == null) {
            return null;
        }
        return new File(context.getExternalCacheDir(), str + ".lz");
    }

    public static final File getMp3File(Context context, String str) {
        if (context == null || str == null) {
            return null;
        }
        return new File(context.getExternalCacheDir(), str + ".mp3");
    }

    public static final File getTempWatchfaceFile(Context context) {
        if (context == null) {
            return null;
        }
        // A fixed name means every call refers to the same single temporary image.
        return new File(context.getExternalCacheDir(), "temp_watchface.jpg");
    }

    /**
     * Crops the temporary image to a circle whose diameter is its shorter side. Example: an
     * 800x600 image gives a 600x600 bitmap with a circle centred at (300,300) and radius 300.
     * Because the image is drawn at its own size from the top-left, only its leftmost 600 columns
     * can appear.
     */
    public static final Bitmap loadCircularWatchfaceBitmap(Context context) {
        File tempWatchfaceFile = getTempWatchfaceFile(context);
        if (tempWatchfaceFile != null && tempWatchfaceFile.exists()) {
            Bitmap decodeFile = BitmapFactory.decodeFile(tempWatchfaceFile.getAbsolutePath());
            Intrinsics.checkNotNullExpressionValue(decodeFile, "decodeFile(picture.absolutePath)");
            Bitmap createBitmap = Bitmap.createBitmap(decodeFile.getWidth() > decodeFile.getHeight() ? decodeFile.getHeight() : decodeFile.getWidth(), decodeFile.getWidth() > decodeFile.getHeight() ? decodeFile.getHeight() : decodeFile.getWidth(), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(createBitmap, "{\n        Bitmap.createB\u2026p.Config.ARGB_8888)\n    }");
            Canvas canvas = new Canvas(createBitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, decodeFile.getWidth(), decodeFile.getHeight());
            // Integer division comes first, so an odd side of 601 gives a radius of 300.
            float width = (decodeFile.getWidth() > decodeFile.getHeight() ? decodeFile.getHeight() : decodeFile.getWidth()) / 2;
            paint.setAntiAlias(true);
            // Clearing to transparent keeps everything outside the circle transparent.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(-12434878);
            // The circle's pixels act as the mask for the SRC_IN draw that follows.
            canvas.drawCircle(width, width, width, paint);
            // SRC_IN keeps image pixels only where the circle was drawn.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(decodeFile, rect, rect, paint);
            return createBitmap;
        }
        return null;
    }

    public static final Bitmap loadTempWatchfaceBitmap(Context context) {
        File tempWatchfaceFile = getTempWatchfaceFile(context);
        if (tempWatchfaceFile == null || !tempWatchfaceFile.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(tempWatchfaceFile.getAbsolutePath());
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Ignores a null stream and any IOException on close, so cleanup in finally cannot replace the
     * download's own outcome.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
