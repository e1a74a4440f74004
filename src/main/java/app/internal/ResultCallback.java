package app.internal;

import android.os.Bundle;

/** Gets the answer of a measurement query as a bundle. */
public interface ResultCallback {
    void onResult(Bundle result);
}
