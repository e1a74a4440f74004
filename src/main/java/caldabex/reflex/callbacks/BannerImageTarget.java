/*
 * Reacts to a banner bitmap load and acts only when the load fails: a daily banner's id is stored
 * in preferences, and any other banner's id goes to the banner view model. Both callbacks return
 * false, so Glide still passes the outcome on to the request's target.
 */
package caldabex.reflex.callbacks;

import android.graphics.Bitmap;

import app.dashboard.data.ReflexPreferences;
import caldabex.reflex.activity.DashboardActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class BannerImageTarget implements RequestListener<Bitmap> {
    public final boolean isDaily;
    public final DashboardActivity activity;
    public final String bannerId;

    public BannerImageTarget(boolean daily, DashboardActivity dashboardActivity, String str) {
        this.isDaily = daily;
        this.activity = dashboardActivity;
        this.bannerId = str;
    }

    @Override
    public final boolean onLoadFailed(GlideException loadException, Object model, Target<Bitmap> target, boolean isFirstResource) {
        if (!this.isDaily) {
            DashboardActivity dashboardActivity = this.activity;
            dashboardActivity.getBannerViewModel().updateBannerDetails(this.bannerId);
            return false;
        }

        ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
        String str = this.bannerId;

        // apply() writes the preference asynchronously, so the id may not be on disk yet when this
        // method returns.
        ReflexPreferences.prefs.edit().putString("pref_daily_banner_id", str).apply();
        return false;
    }

    /**
     * Success needs no handling here, and returning false leaves the bitmap to the target.
     */
    @Override
    public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
