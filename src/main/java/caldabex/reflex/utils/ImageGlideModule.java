package caldabex.reflex.utils;

import app.glidemodule.a_2;

// Glide module for the app; uses the default configuration.
public final class ImageGlideModule extends a_2 {
}
