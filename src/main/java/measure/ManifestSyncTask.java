package measure;

import app.measure.ServiceBuilder;

/** Keeps the service side's view of the app's manifest settings. */
public final class ManifestSyncTask extends UploadComponent {
    public ManifestSyncTask(ServiceBuilder builder) {
        super(builder);
    }
}
