/*
 * Captures the BannerConfiguration type so Gson can deserialize it.
 */
package caldabex.reflex.callbacks;

import caldabex.reflex.api.model.BannerConfiguration;
import com.google.gson.reflect.TypeToken;

public final class BannerConfigurationToken extends TypeToken<BannerConfiguration> {}
