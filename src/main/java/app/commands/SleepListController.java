/*
 * Connects a SleepDataCommand to a listener of CoreSleep lists: the lazy factory builds the
 * command around the collector, which forwards a non-empty list as Success, routes an empty one
 * through TextUtils2.postResult and turns a status into Status2. execute() uses that same
 * postResult call without building the command, and every path does nothing while callback is
 * null.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.dispatch.DataCallback;
import app.dispatch.Result;
import app.dispatch.SleepDataCommand;
import app.watch.KeyedCommand;
import app.watch.ResultListener;
import titan.commons.CoreSleep;

import java.util.ArrayList;
import java.util.UUID;

public final class SleepListController implements KeyedCommand {
    /**
     * Deferred until first getValue(), after the constructor has set collector, and reused on
     * later calls.
     */
    public final kotlin.Lazy factory = kotlin.LazyKt.lazy(new $SleepListFactory());
    public final DataCallback<ArrayList<CoreSleep>> collector;
    public ResultListener<ArrayList<CoreSleep>> callback;
    public final UUID key;

    public SleepListController() {
        DataCallback<ArrayList<CoreSleep>> sleepListCollector = new DataCallback<ArrayList<CoreSleep>>() {
            @Override
            public final void onResult(Result<ArrayList<CoreSleep>> result) {
                if (result instanceof Result.Success) {
                    // The cast is unchecked; the same list is tested for emptiness and then
                    // forwarded, so a one-record list goes out as Success while zero records take
                    // the postResult path.
                    ArrayList data = (ArrayList) ((Result.Success) result).result;

                    // An empty list is passed on the same way as execute() does.
                    if (!data.isEmpty()) {
                        ResultListener resultListener = SleepListController.this.callback;
                        if (resultListener != null) {
                            resultListener.onResult(new app.watch.Result.Success(data));
                        }
                    } else {
                        ResultListener resultListener = SleepListController.this.callback;
                        if (resultListener != null) {
                            TextUtils2.postResult(
                                    false,
                                    null,
                                    resultListener
                            );
                        }
                    }
                } else if (result instanceof Result.Status) {
                    ResultListener resultListener = SleepListController.this.callback;
                    if (resultListener != null) {
                        Result.Status statusResult = (Result.Status) result;
                        // Only the status is kept; the second Status2 argument is always null.
                        resultListener.onResult(new app.watch.Result.Status2(statusResult.status, null));
                    }
                }

            }
        };
        this.collector = sleepListCollector;
        // Created once in the constructor, so getKey() is stable for the instance.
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

    private final class $SleepListFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        $SleepListFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Reads collector when invoked, not when the lazy field was initialised.
            return new SleepDataCommand(SleepListController.this.collector);
        }

    }
}
