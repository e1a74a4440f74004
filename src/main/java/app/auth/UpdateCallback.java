/*
 * Base handler for update service replies, keeping the client, a tagged logger and the result
 * callback. Each reply first registers the callback with the client's service holder and then logs
 * the reply name, ignoring the bundle; subclasses such as CompleteUpdateCallback add their own
 * result handling.
 */
package app.auth;

import android.os.Bundle;

import app.callbacks.ResultCallback;

import app.logging.TagLogger;

import app.playcore.CallbackBase;

public class UpdateCallback extends CallbackBase {
    public final ResultCallback callback;
    public final TagLogger logger;
    public final PlayCoreClient owner;

    public UpdateCallback(PlayCoreClient owner, TagLogger logger, ResultCallback callback) {
        this.owner = owner;
        this.logger = logger;
        this.callback = callback;
    }

    @Override
    public void onCompleteUpdate(Bundle bundle) {
        this.owner.serviceHolder.register(this.callback);
        this.logger.log("onCompleteUpdate");
    }

    @Override
    public void onRequestInfo(Bundle bundle) {
        this.owner.serviceHolder.register(this.callback);
        this.logger.log("onRequestInfo");
    }
}
