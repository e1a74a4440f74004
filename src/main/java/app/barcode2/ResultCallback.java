/*
 * Callback interface with a single method that receives a ResultSink.
 */
package app.barcode2;

import app.events.ResultSink;

public interface ResultCallback {
    void onResult(ResultSink sink);
}
