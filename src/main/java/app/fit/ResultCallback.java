package app.fit;

import ya.e_2;
import ya.f_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind affects only the failure path: success always reports true, while failure reports false
 * only when kind is 1.
 */
public final class ResultCallback implements f_2, e_2 {
    public final ResultListener listener;
    public final int kind;

    public ResultCallback(ResultListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void a(Object ignored) {
        switch(this.kind) {
            case 0:
                {
                    ResultListener it = listener;
                    Intrinsics.checkNotNullParameter(it, "$listener");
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
    public void c(Exception ignored) {
        switch(this.kind) {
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
                    it.onResult(true);
                }
        }

    }
}
