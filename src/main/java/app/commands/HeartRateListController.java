/*
 * Connects an ActivityHistoryCommand to a listener of HistoryRecord lists: the lazy factory builds
 * the command around the collector, which forwards a success's list as Success and a status as
 * Status2 to callback. Results are dropped while callback is null, and execute() only reports
 * through TextUtils2.postResult without touching the command.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.HistoryRecord;
import app.dispatch.ActivityHistoryCommand;
import app.dispatch.DataCallback;
import app.dispatch.Result;
import app.watch.KeyedCommand;
import app.watch.ResultListener;

import java.util.ArrayList;
import java.util.UUID;

public  final class HeartRateListController implements KeyedCommand {
    /**
     * Built on first getValue(), after the constructor has assigned collector; a non-lazy
     * initializer would run before that and read null.
     */
    public final kotlin.Lazy factory = kotlin.LazyKt.lazy(new $HeartRateListFactory());
    public final DataCallback<ArrayList<HistoryRecord>> collector;
    public ResultListener<ArrayList<HistoryRecord>> callback;
    public final UUID key;

    public HeartRateListController() {
        DataCallback<ArrayList<HistoryRecord>> heartRateListCollector = new DataCallback<ArrayList<HistoryRecord>>() {
            @Override
            public final void onResult(Result<ArrayList<HistoryRecord>> result) {
                if (result instanceof Result.Success) {

                    ResultListener resultListener = HeartRateListController.this.callback;
                    if (resultListener != null) {
                        // The list goes on as received, empty or not; the sleep and steps
                        // controllers treat an empty list differently.
                        resultListener.onResult(new app.watch.Result.Success(((Result.Success) result).result));
                    }
                } else if (result instanceof Result.Status) {

                    ResultListener resultListener = HeartRateListController.this.callback;
                    if (resultListener != null) {
                        Result.Status statusResult = (Result.Status) result;
                        // Only the status is carried over; the second Status2 argument is always
                        // null here.
                        resultListener.onResult(new app.watch.Result.Status2(statusResult.status, null));
                    }
                }

            }
        };
        this.collector = heartRateListCollector;
        // Fixed per instance, so getKey() returns the same value for the controller's whole life.
        this.key = UUID.randomUUID();
    }

    @Override
    public final void execute() {
        ResultListener resultListener = this.callback;
        if (resultListener != null) {
            TextUtils2.postResult(
                    false,
                    null,
                    resultListener
            );
        }

    }

    @Override
    public final UUID getKey() {
        return this.key;
    }

    private final class $HeartRateListFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        $HeartRateListFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new ActivityHistoryCommand(HeartRateListController.this.collector);
        }

    }
}
