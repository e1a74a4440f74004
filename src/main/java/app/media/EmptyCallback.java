package app.media;

import app.watch.Result;
import app.watch.ResultListener;
import ja.ea_2;

/**
 * Stateless listener that ignores every result; use the shared INSTANCE instead of creating new
 * ones.
 */
public final class EmptyCallback implements ResultListener, ta.z_2 {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override // app.watch.ResultListener
    public void onResult(Result result) {
    }

    @Override
    public Object zza() {
        ta.a0_2<Long> flag = ta.b0_2.b;
        return ea_2.A.z.zza().zza();
    }
}
