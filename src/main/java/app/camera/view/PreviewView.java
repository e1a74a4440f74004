package app.camera.view;

import app.camera3.CameraPreviewHost;

/**
 * Part of the replacement of Fotoapparat (not served), whose pieces the tree copied in part: the
 * name its start routine gives the view a preview is shown on (CameraPreviewHost), which hands out
 * its surface and lays the preview out.
 */
public interface PreviewView extends CameraPreviewHost {
}
