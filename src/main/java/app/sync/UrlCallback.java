/*
 * Acts as an OkHttp CookieJar that keeps no cookies and returns an empty list for each request, so
 * requests get no cookies from this jar. It also takes watch results without acting on them.
 */
package app.sync;

import app.watch.Result;
import app.watch.ResultListener;
import java.util.List;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class UrlCallback implements ResultListener, CookieJar {
    @Override
    public void saveFromResponse(HttpUrl url, List list) {
        // Both CookieJar methods only pass url and its name to kotlin.jvm.internal.Intrinsics.checkNotNullParameter. The list is ignored.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
    }

    @Override
    public List<okhttp3.Cookie> loadForRequest(HttpUrl url) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        // Each request gets an empty immutable list from Collections.emptyList, whatever the url.
        return java.util.Collections.emptyList();
    }

    @Override
    public void onResult(Result result) {
        if (!(result instanceof Result.Status2)) {
            boolean isSuccess = result instanceof Result.Success;
        }
    }
}
