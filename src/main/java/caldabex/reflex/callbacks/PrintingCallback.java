/*
 * Prints the Boolean carried by a successful result to standard output and prints nothing for any
 * other result.
 */
package caldabex.reflex.callbacks;

import app.watch.Result;
import app.watch.ResultListener;

public final class PrintingCallback implements ResultListener {
    public static final byte[] SEQUENCE = {1, 2, 3, 4, 5, 8, 9};

    @Override
    public void onResult(Result result) {
        if (result instanceof Result.Success) {
            // Unboxing throws NullPointerException if the value is null and ClassCastException if
            // it holds a non-Boolean.
            boolean value = (Boolean) ((Result.Success) result).result;
            System.out.println(value);
        } else {
            boolean failed = result instanceof Result.Status2;
        }
    }
}
