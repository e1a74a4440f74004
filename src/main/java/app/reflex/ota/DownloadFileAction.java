/*
 * Coroutine body that downloads a firmware file from a URL into a cache file chosen by version,
 * then reports the result through the model's DownloadListener. create and invoke each build a
 * fresh instance that carries the same version, URL and model. invoke calls invokeSuspend directly
 * and returns Unit, so the whole download runs on the calling thread without suspending. A run
 * ends in at most one listener callback: onDownloaded with the version on success, onFileNotFound
 * for a FileNotFoundException, and onFailure for any other exception or when no cache file is
 * available.
 */
package app.reflex.ota;

import android.content.Context;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import caldabex.reflex.dfu.ReflexOTAModel;
import caldabex.reflex.dfu.ReflexOTAModel.DownloadListener;

import kotlin.jvm.functions.Function2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import app.logging.Logger2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.core.AppUtils;

@DebugMetadata(c = "caldabex.reflex.dfu.ReflexOTAModel$downloadFile$1", f = "ReflexOTAModel.kt", l = {}, m = "invokeSuspend")
public final class DownloadFileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Captured arguments, which create and invoke copy into every new instance.
    public final String $version;
    public final String $fileUrl;
    public final ReflexOTAModel this$0;

    public DownloadFileAction(String version, String fileUrl, ReflexOTAModel reflexOTAModel, Continuation<? super DownloadFileAction> continuation) {
        super(2, (Continuation) continuation);
        this.$version = version;
        this.$fileUrl = fileUrl;
        this.this$0 = reflexOTAModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DownloadFileAction(this.$version, this.$fileUrl, this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DownloadFileAction action = new DownloadFileAction(this.$version, this.$fileUrl, this.this$0, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the resumed result holds a failure, so no download starts after a failed
            // resume.
            ResultKt.throwOnFailure(result);
            StringBuilder sb = new StringBuilder();
            sb.append("ReflexOTAModel: Download file version-");
            sb.append(this.$version);
            sb.append(" , url -");
            sb.append(this.$fileUrl);
            String sb2 = sb.toString();
            System.out.println(sb2);
            Logger2.d("ReflexOTAModel: Download file version-" + this.$version + " , url -" + this.$fileUrl);
            Context context = this.this$0.getContext();
            String version = this.$version;
            String fileUrl = this.$fileUrl;
            DownloadListener listener = this.this$0.downloadListener;
            // A null file skips the download and falls through to onFailure below.
            File file = AppUtils.getCacheFile(context, version);
            if (file != null) {
                // Deleting and then recreating the file means the copy always starts from an empty
                // file, so bytes from an earlier download of the same version cannot remain. An
                // IOException from createNewFile is outside the inner try and reaches the outer
                // catch without any listener callback.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                InputStream input = null;
                OutputStream output = null;
                try {
                    URL url = new URL(fileUrl);
                    // This connection is used only to read the content length; the bytes
                    // themselves come from url.openStream(), which opens a second connection.
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    int contentLength = connection.getContentLength();
                    input = new BufferedInputStream(url.openStream(), 8192);
                    output = new FileOutputStream(file);
                    // The file is copied in 1 KB chunks, and the loop ends when read returns -1 at
                    // the end of the stream.
                    byte[] buffer = new byte[1024];
                    long total = 0L;
                    while (true) {
                        int read = input.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        total += (long) read;
                        // Integer percentage: after 512 bytes of a 2048-byte content length, this
                        // gives 100*512/2048 = 25.
                        long progress = 100 * total / contentLength;
                        output.write(buffer, 0, read);
                    }
                    // On success the streams are closed here, and the finally block closes them
                    // again, ignoring any exception from that second close.
                    output.flush();
                    output.close();
                    input.close();
                } catch (FileNotFoundException e) {
                    listener.onFileNotFound();
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    listener.onFailure();
                    return Unit.INSTANCE;
                } finally {
                    if (output != null) {
                        try { output.close(); } catch (Exception ignored) { }
                    }
                    if (input != null) {
                        try { input.close(); } catch (Exception ignored) { }
                    }
                }
                // Reached only after the whole stream has been copied without an exception.
                listener.onDownloaded(version);
                return Unit.INSTANCE;
            }
            listener.onFailure();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Anything that escapes, including checked IOExceptions, is rethrown unchanged through
            // sneakyThrow and does not trigger a listener callback.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type exists only so that callers can write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
