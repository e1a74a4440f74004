/*
 * Adapts Play services task callbacks to a ResultListener boolean, with kind choosing the branch.
 * onSuccess reports true for every kind, and first casts the task result to Void. onFailure
 * reports false only for kind 1; for any other kind it reports true. Each branch first checks that
 * the listener is not null.
 */
package app.fit;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

public final class ResultCallback implements OnSuccessListener, OnFailureListener {
    public final ResultListener listener;
    public final int kind;

    public ResultCallback(ResultListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object ignored) {
        switch(this.kind) {
            case 0:
                {
                    ResultListener it = listener;
                    // Throws if the listener is null, before any result is reported.
                    Intrinsics.checkNotNullParameter(it, "$listener");
                    // The cast throws ClassCastException if the task result is anything other than
                    // null.
                    Void result = (Void) ignored;
                    it.onResult(true);
                }
                break;
            default:
                {
                    ResultListener it = listener;
                    Intrinsics.checkNotNullParameter(it, "$listener");
                    Void result = (Void) ignored;
                    it.onResult(true);
                }
        }

    }

    @Override
    public void onFailure(Exception ignored) {
        switch(this.kind) {
            // Only kind 1 turns a failure into false.
            case 1:
                {
                    ResultListener it = listener;
                    Intrinsics.checkNotNullParameter(it, "$listener");
                    it.onResult(false);
                }

                break;
            default:
                {
                    ResultListener it = listener;
                    Intrinsics.checkNotNullParameter(it, "$listener");
                    // For any kind other than 1, a failure is still reported as true.
                    it.onResult(true);
                }
        }

    }
}
