package measure;

import android.content.Context;
import android.content.res.Resources;

import app.measure.AppContext;
import app.measure.MeasureComponent;

/**
 * The app's ids as measurement reports them: its package, the Google app id and the AdMob app id
 * from the app's string resources, read when the component initializes.
 */
public final class ResponseHandler extends MeasureComponent {
    public final Long launchTime;
    public String appId;
    public String gmpAppId;
    public String admobAppId;

    public ResponseHandler(AppContext context, Long launchTime) {
        super(context);
        this.launchTime = launchTime;
    }

    @Override
    protected boolean isDeferred() {
        return true;
    }

    @Override
    public void initialize() {
        Context context = owner.context;
        appId = context.getPackageName();
        gmpAppId = readString(context, "google_app_id");
        admobAppId = readString(context, "admob_app_id");
    }

    private static String readString(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }

    public String getAppId() {
        checkInitialized();
        return appId;
    }

    public String getGmpAppId() {
        checkInitialized();
        return gmpAppId;
    }
}
