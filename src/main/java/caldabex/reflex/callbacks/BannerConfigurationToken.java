package caldabex.reflex.callbacks;

import caldabex.reflex.api.model.BannerConfiguration;
import reflection.TypeToken;

/**
 * Carries BannerConfiguration as its type argument, so the generic type can be recovered at
 * runtime.
 */
public final class BannerConfigurationToken extends TypeToken<BannerConfiguration> {}
