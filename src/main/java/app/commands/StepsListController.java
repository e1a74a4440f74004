/*
 * Connects a StepsDataCommand to a listener of CoreSteps lists: the lazy factory builds the
 * command around the collector, which forwards a non-empty list as Success, routes an empty one
 * through TextUtils2.postResult and turns a status into Status2. execute() uses that same
 * postResult call without building the command, and nothing is delivered while callback is null.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.dispatch.DataCallback;
import app.dispatch.Result;
import app.dispatch.StepsDataCommand;
import app.watch.KeyedCommand;
import app.watch.ResultListener;
import titan.commons.CoreSteps;

import java.util.ArrayList;
import java.util.UUID;

public final class StepsListController implements KeyedCommand {
    /**
     * Built on first getValue() and reused; the constructor has set collector by then, which an
     * eager initializer would miss.
     */
    public final kotlin.Lazy factory = kotlin.LazyKt.lazy(new $StepsListFactory());
    public final DataCallback<ArrayList<CoreSteps>> collector;
    public ResultListener<ArrayList<CoreSteps>> callback;
    public final UUID key;

    public StepsListController() {
        DataCallback<ArrayList<CoreSteps>> stepsListCollector = new DataCallback<ArrayList<CoreSteps>>() {
            @Override
            public final void onResult(Result<ArrayList<CoreSteps>> result) {
                if (result instanceof Result.Success) {
                    // Read once and used for both the empty test and the Success, so for example a
                    // list of one entry is forwarded as Success while a list of none goes to
                    // postResult instead.
                    ArrayList data = (ArrayList) ((Result.Success) result).result;
                    // An empty list is passed on the same way as execute() does.
                    if (!data.isEmpty()) {
                        ResultListener resultListener = StepsListController.this.callback;
                        if (resultListener != null) {
                            resultListener.onResult(new app.watch.Result.Success(data));
                        }
                    } else {
                        ResultListener resultListener = StepsListController.this.callback;
                        if (resultListener != null) {
                            TextUtils2.postResult(
                                    false,
                                    null,
                                    resultListener
                            );
                        }
                    }
                } else if (result instanceof Result.Status) {
                    ResultListener resultListener = StepsListController.this.callback;
                    if (resultListener != null) {
                        Result.Status statusResult = (Result.Status) result;
                        // The status is carried over; the second Status2 argument is always null.
                        resultListener.onResult(new app.watch.Result.Status2(statusResult.status, null));
                    }
                }
            }
        };
        this.collector = stepsListCollector;
        // Set once per instance, so the key never changes.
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

    private final class $StepsListFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        $StepsListFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Reads collector when invoked rather than when the field was initialised.
            return new StepsDataCommand(StepsListController.this.collector);
        }


    }
}
