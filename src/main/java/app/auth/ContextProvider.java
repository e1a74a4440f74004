/*
 * Exposes the Context stored in a MultiTypeHolder's value both through a typed getter and through
 * get, failing in checkNotNull when none is set.
 */
package app.auth;

import android.content.Context;

import app.playcore.IoUtils;
import app.playcore.Provider;

public final class ContextProvider implements Provider {
    public final MultiTypeHolder holder;

    public ContextProvider(MultiTypeHolder holder) {
        this.holder = holder;
    }

    public final Context getContext() {
        // The holder's value is read on each call, so a later change to it is seen here.
        Context context = (Context) holder.value;
        IoUtils.checkNotNull(context);
        return context;
    }

    @Override
    public final Object get() {
        Context context = (Context) holder.value;
        IoUtils.checkNotNull(context);
        return context;
    }
}
