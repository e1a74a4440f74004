/*
 * Turns the result of a watch-face download into the next install step for PreviewFragment.
 * onStart moves the install dialog to NO_INTERNET and drops the Bluetooth link state. onError
 * receives the downloaded file's path: for Slay it extracts the archive into a folder named by the
 * watch-face id, next to the archive. For the other matched models it queues one of the three
 * Completed actions, and each of them calls startInstall(false).
 */
package caldabex.reflex.fragment;

import kotlin.jvm.internal.Intrinsics;


import kotlin.jvm.functions.Function2;

import app.sync2.WearableDevice;

import app.bluetooth.comm.BluetoothCommManager;

import app.util2.CommonUtils;

import app.media.TransferListener;

import app.settings.WatchFaceUploadAlert;
import app.settings.UploadCallback;

import caldabex.reflex.WatchFaceModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.io.CloseableKt;

import kotlinx.coroutines.internal.ContextScope;

import app.dashboard.data.ReflexPreferences;

import app.core.model.DeviceModel;

/**
 * Reacts to the watch-face file download, choosing the follow-up by product code. Slay unzips here
 * on the calling thread and calls startInstall directly. The other supported models post
 * startInstall to mainScope, and an unmatched model does nothing. The download helper reports a
 * failure through onStart, each chunk through onFinish and the finished file through onError.
 */
public final class FileDownloadListener implements TransferListener {
    public final PreviewFragment fragment;

    public FileDownloadListener(PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        // Nothing changes when no dialog or callback is present. Otherwise the status and flag are
        // set before the link state is dropped, and setUI runs last.
        WatchFaceUploadAlert alert = this.fragment.installDialog;
        if (alert != null) {
            UploadCallback callback = alert.callback;
            if (callback != null) {
                callback.alert.setStatus(WatchFaceUploadAlert.UploadStatus.NO_INTERNET);
                callback.alert.uploadInProgress = false;
                BluetoothCommManager commManager = BluetoothCommManager.instance;
                // Throws NullPointerException with this message when the manager singleton is
                // unset, even though the dialog status has already been changed.
                Objects.requireNonNull(commManager, "Communication manager is not initialized.");
                commManager.setLinkState(false);
                callback.alert.setUI();
            }
        }
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onError(String str) {
        ContextScope scope;
        Function2 completedDefaultAction;
        DeviceModel.Companion companion = DeviceModel.Companion;
        WearableDevice reflexBand = ReflexPreferences.INSTANCE.getReflexBand();
        String productCode = reflexBand != null ? reflexBand.productCode : null;
        if (companion.isReflex3(productCode)) {
            scope = this.fragment.mainScope;
            completedDefaultAction = new CompletedDefaultAction(this.fragment, null);
        } else if (companion.isReflexSlay(productCode)) {
            WatchFaceModel model = this.fragment.watchFaceModel;
            // The target folder sits next to the download and is named by the model id. For
            // example, str "/cache/42.zip" with id "42" gives "/cache/42"; with no model the
            // folder ends in "/null".
            String path = new File(str).getParent() + '/' + (model != null ? model.getId() : null);
            ExtractListener listener = this.fragment.extractListener;
            Intrinsics.checkNotNullParameter(path, "location");
            Intrinsics.checkNotNullParameter(listener, "listener");
            ZipInputStream zipIn;
            try {
                File file = new File(path);
                // A file already at the path is removed before mkdirs. Any exception here or in
                // opening the archive is printed, and onError returns without calling
                // startInstall.
                if (file.exists()) {
                    file.delete();
                }
                if (!file.isDirectory()) {
                    file.mkdirs();
                }
                zipIn = new ZipInputStream(new FileInputStream(str));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                try {
                    // The trailing separator makes the prefix test exact. With root "/cache/42/",
                    // an entry that resolves to "/cache/42x/a" fails the test, while
                    // "/cache/42/pic" passes.
                    String targetRoot = new File(path).getCanonicalPath() + File.separator;
                    ZipEntry entry;
                    while ((entry = zipIn.getNextEntry()) != null) {
                        String filePath = path + File.separator + entry.getName();
                        // Entries that would land outside the target folder are skipped
                        if (!new File(filePath).getCanonicalPath().startsWith(targetRoot)) {
                            continue;
                        }
                        if (entry.isDirectory()) {
                            File directory = new File(filePath);
                            if (!directory.isDirectory()) {
                                directory.mkdirs();
                            }
                            continue;
                        }
                        // The false flag opens the file for overwrite, so a file left from an
                        // earlier extraction of the same id is replaced rather than appended to.
                        FileOutputStream fos = new FileOutputStream(filePath, false);
                        try {
                            int read;
                            // Copies one byte per read until read returns -1 at the end of the
                            // current entry; closeEntry then moves past that entry.
                            while ((read = zipIn.read()) != -1) {
                                fos.write(read);
                            }
                            zipIn.closeEntry();
                        } catch (Throwable error) {
                            // On failure the output stream is closed with the error attached, and
                            // the error is rethrown to the outer catch, which prints it after the
                            // finally block has run.
                            CloseableKt.closeFinally(fos, error);
                            throw error;
                        }
                        CloseableKt.closeFinally(fos, null);
                    }
                } finally {
                    zipIn.close();
                    // Because this is in finally, startInstall(false) runs after a complete
                    // extraction and also after one that failed partway. It runs on the calling
                    // thread, and its Slay branch points the sender at this same folder.
                    listener.fragment.startInstall(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else if (app.sync.CommonUtils.isOneOfFive(productCode)) {
            scope = this.fragment.mainScope;
            completedDefaultAction = new CompletedLegacyAction(this.fragment, null);
        } else if (app.sync.CommonUtils.isOneOfFour(productCode)) {
            scope = this.fragment.mainScope;
            completedDefaultAction = new CompletedAltAction(this.fragment, null);
        } else {
            // An unmatched product code ends here, so no install step follows the download.
            return;
        }
        // Puts the chosen Completed action on the main dispatcher through mainScope, unlike the
        // Slay branch, which has already called startInstall directly.
        CommonUtils.startCoroutine(scope, null, completedDefaultAction, 3);
    }
}
