package app.glidemodule;

import android.content.Context;

import com.bumptech.glide.h_2;

/**
 * Legacy hook for registering components.
 */
@Deprecated
public interface GlideModuleRegistrar {

    /**
     * Implementations receive the context, the Glide instance and the registry to add components
     * to.
     */
    void registerComponents(
            Context context, com.bumptech.glide.b_2 glide, h_2 registry);
}
