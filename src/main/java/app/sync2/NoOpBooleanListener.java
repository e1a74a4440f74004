/*
 * An Observable source whose subscribe ignores the emitter, so subscribers get no value, error or
 * completion.
 */
package app.sync2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class NoOpBooleanListener implements ObservableOnSubscribe<Boolean> {

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {}
}
