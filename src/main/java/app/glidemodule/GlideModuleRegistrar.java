/*
 * Deprecated hook through which a module can add components to Glide's Registry for a given Glide
 * instance.
 */
package app.glidemodule;

import android.content.Context;

import com.bumptech.glide.Registry;

/**
 * Legacy hook for registering components.
 */
@Deprecated
public interface GlideModuleRegistrar {

    void registerComponents(
            Context context, com.bumptech.glide.Glide glide, Registry registry);
}
