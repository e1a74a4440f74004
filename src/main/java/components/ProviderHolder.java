package components;

import app.callback2.Provider;
import app.callback2.Source;

/**
 * A dependency that is provided later: until then it holds UNSET and the one listener waiting for
 * it; provide() (CallbackTask, type 3) hands the provider to that listener once.
 */
public final class ProviderHolder<T> {
    /** The state before anything is provided. */
    public static final Provider<Object> UNSET = () -> null;

    /** UNSET, then the provider handed in. */
    public Provider<?> state = UNSET;

    /** The listener waiting for the provider; cleared when it is handed on. */
    public Source.Listener<T> listener;
}
