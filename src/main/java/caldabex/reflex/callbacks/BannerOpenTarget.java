/*
 * Opens BannerActivity once a banner bitmap has loaded, handing it the url and id as the BANNER
 * and BANNER_ID extras. The bitmap itself is not passed on, so the load only decides when, and
 * whether, the screen opens.
 */
package caldabex.reflex.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import caldabex.reflex.activity.BannerActivity;
import caldabex.reflex.activity.DashboardActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BannerOpenTarget extends CustomTarget<Bitmap> {
    public final DashboardActivity activity;
    public final String bannerUrl;
    public final String bannerId;

    public BannerOpenTarget(DashboardActivity dashboardActivity, String str, String str2) {
        this.activity = dashboardActivity;
        this.bannerUrl = str;
        this.bannerId = str2;
    }

    /**
     * Nothing keeps the bitmap, so there is nothing to release when the load is cleared.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Intent intent = new Intent(activity, BannerActivity.class).putExtra("BANNER", bannerUrl).putExtra("BANNER_ID", bannerId);
        activity.startActivity(intent);
    }
}
