/*
 * Reacts to a band's firmware-version lookup. On success it packs the version into a one-entry map
 * and launches a SaveDataToServer coroutine on the main dispatcher, passing the map, the device
 * info and this checker. On any other result it reports false to resultCallback.
 */
package app.media;

import kotlinx.coroutines.CoroutineScopeKt;

import app.reflex.ota.OtaDeviceInfo;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;

import caldabex.reflex.callbacks.TextUtils2;

import java.util.HashMap;

import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class OtaVersionChecker {

    /**
     * Must be assigned before a failed lookup arrives, or the failure is silently dropped.
     */
    public ResultListener<OtaServerStatus> resultCallback;

    public final ResultListener<OtaDeviceInfo> versionListener = new ResultListener<OtaDeviceInfo>() {
        @Override
        public void onResult(Result<OtaDeviceInfo> result) {
            if (result instanceof Result.Success) {
                OtaDeviceInfo otaDeviceInfo = (OtaDeviceInfo) ((Result.Success) result).result;
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("version", otaDeviceInfo.firmVersion);

                // Sends the band's firmware version to the server on the main dispatcher
                CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null,
                        new SaveDataToServer(hashMap, otaDeviceInfo, OtaVersionChecker.this, null), 3);
                return;
            }
            // Covers every result that is not a Success, including status replies.
            ResultListener<OtaServerStatus> resultListener = OtaVersionChecker.this.resultCallback;
            if (resultListener != null) {
                TextUtils2.postResult(false, null, resultListener);
            }
        }
    };
}
