package app.callback2;

/** A value handed out on request, as the components hand on their dependencies. */
public interface Provider<T> {
    T get();
}
