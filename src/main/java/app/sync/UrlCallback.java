package app.sync;

import app.watch.Result;
import app.watch.ResultListener;
import java.util.List;
import un.l_2;
import un.r_2;

public final class UrlCallback implements ResultListener, l_2 {
    @Override
    public void a(r_2 url, List list) {
        // Both l_2 methods only pass url and its name to kotlin.jvm.internal.Intrinsics.checkNotNullParameter. The list is ignored.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
    }

    @Override
    public void b(r_2 url) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
    }

    @Override
    public void onResult(Result result) {
        // The result has no effect.
        if (!(result instanceof Result.Status2)) {
            boolean isSuccess = result instanceof Result.Success;
        }
    }
}
