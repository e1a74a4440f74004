/*
 * Turns the result bundle of a complete-update call into success or failure on the stored
 * callback, after registering that callback with the owner's service holder.
 */
package app.auth;

import android.os.Bundle;

import app.assetpacks.InstallException;

import app.callbacks.ResultCallback;

import app.logging.TagLogger;

public final class CompleteUpdateCallback extends UpdateCallback {
    public CompleteUpdateCallback(PlayCoreClient owner, ResultCallback callback) {
        super(owner, new TagLogger("OnCompleteUpdateCallback"), callback);
    }

    @Override
    public final void onCompleteUpdate(Bundle bundle) {
        this.owner.serviceHolder.register(this.callback);
        this.logger.log("onCompleteUpdate");
        // A missing error.code reads as -2 and so fails; only an explicit 0 counts as success, and
        // a failure carries that code.
        if (bundle.getInt("error.code", -2) != 0) {
            this.callback.onError(new InstallException(bundle.getInt("error.code", -2), 1));
        } else {
            this.callback.onSuccess(null);
        }
    }
}
