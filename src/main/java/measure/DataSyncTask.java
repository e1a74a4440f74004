package measure;

import app.measure.ServiceBuilder;

/** Hands stored data to the upload once registered. */
public final class DataSyncTask extends UploadComponent {
    public DataSyncTask(ServiceBuilder builder) {
        super(builder);
    }
}
