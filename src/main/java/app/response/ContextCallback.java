package app.response;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultListener;
import app.core.model.SyncData;

import java.util.UUID;

public final class ContextCallback implements KeyedCommand {

    public final Context context;

    public final UUID key;

    public ResultListener<SyncData> listener;

    public ContextCallback(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.key = UUID.randomUUID();
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }

    @Override
    public final void execute() {
        ResultListener<SyncData> resultListener = this.listener;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }
}
