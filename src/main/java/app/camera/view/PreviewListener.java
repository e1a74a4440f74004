package app.camera.view;

/**
 * Part of the replacement of Fotoapparat (not served), whose pieces the tree copied in part: told
 * when a preview is about to start on the view.
 */
public interface PreviewListener {
    void onPreviewStarting();
}
