/*
 * Single-method callback signalling that a camera preview has become ready.
 */
package app.camera3;

public interface PreviewReadyListener {
    void onPreviewReady();
}
