/*
 * run writes the key's name, the loader's package, process and module names, and the given version
 * onto the sink in one chain of puts. It adds the instance id only if the loader's remote Task has
 * succeeded, and then passes the sink to the loader's listener.
 */
package app.barcode2;

import app.events.ResultSink;

/**
 * Kind 0: fills in a barcode event's app, process and module version and hands it to the loader's
 * listener.
 */
public final class DispatchTask implements Runnable {
    public final BarcodeModuleLoader loader;
    public final ResultSink sink;
    public final DetectionKey key;
    public final String version;
    public final int kind;

    public DispatchTask(BarcodeModuleLoader loader, ResultSink sink, DetectionKey key, String version, int kind) {
        this.loader = loader;
        this.sink = sink;
        this.key = key;
        this.version = version;
        this.kind = kind;
    }

    @Override
    public void run() {
        sink.put("event", key.name).put("package", loader.packageName).put("process", loader.processName)
                .put("module", loader.moduleName).put("moduleVersion", version);
        // isSuccessful is false while the Task is still running or after it failed. In that case
        // the event goes out without an instanceId, and getResult is never called on an unfinished
        // Task.
        if (loader.remoteVersionTask.isSuccessful()) {
            // String.valueOf turns a null result into the text "null".
            sink.put("instanceId", String.valueOf(loader.remoteVersionTask.getResult()));
        }
        loader.listener.onResult(sink);
    }
}
