package app.model2;

import app.watch.Result;
import app.watch.ResultListener;

/**
 * A Boolean result listener whose onResult ignores every result passed to it.
 */
public final class NoOpBooleanCallback implements ResultListener<Boolean> {
    @Override
    public final void onResult(Result<Boolean> result) {
    }
}
