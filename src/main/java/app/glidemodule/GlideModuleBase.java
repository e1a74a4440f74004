/*
 * Gives subclasses a final, do-nothing registerComponents, so this legacy hook adds no Glide
 * components.
 */
package app.glidemodule;

import android.content.Context;

import com.bumptech.glide.Registry;

public abstract class GlideModuleBase implements GlideModuleRegistrar {
    @Override
    public final void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
        // Intentionally empty.
    }
}
