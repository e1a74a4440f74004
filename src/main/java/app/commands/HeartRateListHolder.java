/*
 * Connects a lazily built HeartRateHistoryRequest to the ResultListener in subscription, and
 * forwards heart-rate lists only when they contain records. A non-empty list is forwarded as a
 * watch Success. An empty list instead triggers the same TextUtils2.postResult(false, null, …)
 * call that execute makes. A Status becomes Status2 with null, and other result kinds are dropped.
 * Every forward is skipped while subscription is null.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.dispatch.DataCallback;
import app.dispatch.HeartRateHistoryRequest;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;
import titan.commons.CoreHeartRate;

import java.util.ArrayList;
import java.util.UUID;

public final class HeartRateListHolder implements KeyedCommand {
    /**
     * The factory reads listener only when this value is first read. Since listener is assigned
     * below, reading the value during construction would pass null to the request.
     */
    public final kotlin.Lazy source;
    public final DataCallback<ArrayList<CoreHeartRate>> listener;
    public final UUID key;
    /**
     * This field is re-read on every callback, so results that arrive while it is null are lost.
     */
    public ResultListener<ArrayList<CoreHeartRate>> subscription;

    public HeartRateListHolder() {
        // Builds the command on first use, bound to this holder's listener
        final class SourceFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                return new HeartRateHistoryRequest(HeartRateListHolder.this.listener);
            }

            public SourceFactory() {
                super(0);
            }
        }
        SourceFactory factory = new SourceFactory();
        this.source = kotlin.LazyKt.lazy(factory);
        DataCallback<ArrayList<CoreHeartRate>> callback = new DataCallback<ArrayList<CoreHeartRate>>() {
            @Override
            public final void onResult(app.dispatch.Result<ArrayList<CoreHeartRate>> result) {
                if (result instanceof app.dispatch.Result.Success) {
                    ArrayList records = (ArrayList) ((app.dispatch.Result.Success) result).result;
                    // isEmpty runs before any subscriber check, so the Success payload must be a
                    // non-null list even when no one is listening. For example, a Success with an
                    // empty list and a subscriber set ends in postResult, not onResult.
                    boolean hasRecords = !records.isEmpty();
                    ResultListener target = HeartRateListHolder.this.subscription;
                    if (hasRecords) {
                        if (target != null) {
                            target.onResult(new Result.Success<>(records));
                        }
                    } else if (target != null) {
                        // An empty list is not forwarded as data
                        TextUtils2.postResult(false, null, target);
                    }
                } else if (result instanceof app.dispatch.Result.Status) {
                    ResultListener<ArrayList<CoreHeartRate>> target = HeartRateListHolder.this.subscription;
                    if (target != null) {
                        // A Status is forwarded whatever its value; only Success results go
                        // through the emptiness test.
                        target.onResult(new Result.Status2<>(((app.dispatch.Result.Status) result).status, null));
                    }
                }
            }
        };
        this.listener = callback;
        // Each instance draws its own random key.
        this.key = UUID.randomUUID();
    }

    @Override
    public final void execute() {
        // Reading the field once keeps the check and the post on the same listener.
        ResultListener<ArrayList<CoreHeartRate>> current = this.subscription;
        if (current != null) {
            TextUtils2.postResult(false, null, current);
        }
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }
}
