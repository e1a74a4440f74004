/*
 * Reacts to a banner configuration request. On success it prints the configuration as JSON. For
 * version 1.0 or lower with a non-empty image URL, it loads the image as a bitmap through Glide,
 * with BannerImageTarget as the request listener and BannerOpenTarget receiving the bitmap along
 * with the JSON and banner id. For a daily banner it first records the id under
 * pref_daily_banner_id. On error, only non-daily banners call the view model's updateBannerDetails
 * with the id; loading and other states are ignored.
 */
package caldabex.reflex.callbacks;

import com.google.gson.Gson;

import androidx.lifecycle.Observer;

import app.dashboard.data.ReflexPreferences;
import app.datasave.Resource;
import caldabex.reflex.activity.DashboardActivity;
import caldabex.reflex.api.model.BannerConfiguration;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class BannerObserver implements Observer<Resource<BannerConfiguration>> {
	
	public final boolean isDailyBanner;
	public final DashboardActivity dashboard;
	public final String dynamicBannerId;
	
	public BannerObserver(boolean isDailyBanner, DashboardActivity dashboard, String dynamicBannerId) {
		this.isDailyBanner = isDailyBanner;
		this.dashboard = dashboard;
		this.dynamicBannerId = dynamicBannerId;
	}
	
	@Override
	public final void onChanged(Resource<BannerConfiguration> resource) {
		int defaultValue = DashboardActivity.DEFAULT_VALUE;
		switch (resource.status) {
			case SUCCESS: {
				BannerConfiguration configuration = resource.data;
				if (configuration != null) {
					String json = new Gson().toJson(configuration);
					System.out.println((Object) json);
					// The version string is parsed as a double, so "1" or "0.9" pass and "1.1" is
					// skipped; a non-numeric version throws NumberFormatException.
					if (Double.parseDouble(configuration.getVersion()) <= 1.0) {
						if (isDailyBanner) {
							ReflexPreferences.preferences.edit().putString("pref_daily_banner_id", dynamicBannerId).apply();
						}
						BannerConfiguration.ImageConfiguration image = configuration.getImage();
						String url = image != null ? image.getUrl() : null;
						if (url != null && url.length() != 0) {
							com.bumptech.glide.RequestBuilder requestBuilder = ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.get(dashboard).getRequestManagerRetriever()
									.get(dashboard).asBitmap().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).listener(new BannerImageTarget(isDailyBanner, dashboard, dynamicBannerId));
							BannerConfiguration.ImageConfiguration image1 = configuration.getImage();
							com.bumptech.glide.RequestBuilder request = requestBuilder.load(image1 != null ? image1.getUrl() : null);
							request.into(new BannerOpenTarget(dashboard, json, dynamicBannerId));
						}
					}
				}
				break;
			}
			case ERROR:
				if (!isDailyBanner) {
					dashboard.getBannerViewModel().updateBannerDetails(dynamicBannerId);
				}
				break;
			default:
				break;
		}
	}
}
