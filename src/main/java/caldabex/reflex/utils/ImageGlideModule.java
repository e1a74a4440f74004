package caldabex.reflex.utils;

import com.bumptech.glide.module.AppGlideModule;

// Glide module for the app; uses the default configuration.
public final class ImageGlideModule extends AppGlideModule {
}
