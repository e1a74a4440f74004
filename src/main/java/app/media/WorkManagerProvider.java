/*
 * Factory for the lazy WorkManager field: invoke returns WorkManagerImpl.getInstance for the
 * stored context, so it runs once, when the lazy value is first read.
 */
package app.media;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.work.impl.WorkManagerImpl;

public final class WorkManagerProvider extends Lambda implements Function0 {
    public final Context context;

    public WorkManagerProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return WorkManagerImpl.getInstance(this.context);
    }
}
