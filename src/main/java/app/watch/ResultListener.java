/*
 * Single-method callback through which a Result is handed back.
 */
package app.watch;

public interface ResultListener<T> {
    void onResult(Result<T> result);
}
