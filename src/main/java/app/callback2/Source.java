package app.callback2;

public interface Source<T> {
    /**
     * Subscribers receive every result wrapped in a Provider through Listener.
     */
    void subscribe(Listener<T> listener);

    interface Listener<T> {
        void onResult(Provider<T> result);
    }
}
