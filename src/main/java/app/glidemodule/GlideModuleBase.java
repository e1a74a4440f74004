package app.glidemodule;

import android.content.Context;

import com.bumptech.glide.h_2;

public abstract class GlideModuleBase implements GlideModuleRegistrar {
    /**
     * Final, so subclasses cannot add components through this hook.
     */
    @Override
    public final void registerComponents(Context context, com.bumptech.glide.b_2 glide, h_2 registry) {
        // Intentionally empty.
    }
}
