package measure;

import app.measure.LongPreference;
import app.measure.ServiceBuilder;

/** The device side's record of when the service first ran (0 until stored). */
public final class DeviceSyncTask extends UploadComponent {
    public final LongPreference firstRunTime;

    public DeviceSyncTask(ServiceBuilder builder) {
        super(builder);
        this.firstRunTime = new LongPreference(builder.appContext.getPreferences(), "first_run_time", 0);
    }
}
