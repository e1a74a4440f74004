/*
 * Requests the user's saved articles for one time range when the device is online, and otherwise
 * tells the listener there is nothing to show. The request carries today's date in ISO format and
 * a scope word derived from the TimeRange. Its call is kept in articlesApi.pendingCalls, and its
 * result goes to a ScreenObserver built from this model. Every listener call is skipped while
 * callback is null.
 */
package caldabex.reflex.viewmodel;

import kotlinx.coroutines.CoroutineScopeKt;

import android.app.Application;

import caldabex.reflex.sync.ArticleListener;

import com.google.gson.JsonArray;

import app.camera2.ScreenObserver;


import caldabex.reflex.Article;
import caldabex.reflex.api.router.ArticlesApi;

import app.sync2.AppHelpersKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import kotlinx.coroutines.Dispatchers;

import app.model.TimeRange;

import app.datasave.ApiClient;
import app.datasave.ResourceCall;

import kotlinx.coroutines.internal.ContextScope;

import app.util2.CommonUtils;

public final class ArticlesSavedViewModel extends BaseAndroidViewModel {
    public ArticleListener callback;
    public final ArticlesApi articlesApi = new ArticlesApi();
    public final ContextScope ioScope = (ContextScope) CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    public final ContextScope mainScope = (ContextScope) CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher);
    public final ArrayList<Article> savedArticles = new ArrayList<>();
    public TimeRange scopeFilter = TimeRange.ALL;

    public ArticlesSavedViewModel(Application app) {
        super(app);
    }

    public final void loadSavedArticles(TimeRange timeRange) {
        if (AppHelpersKt.isNetworkConnected(getContext())) {
            ArticlesApi api = this.articlesApi;
            HashMap<String, String> params = new HashMap<>();
            String date = CommonUtils.isoDateFormat().format(new Date());
            params.put("date", date);
            String scope;
            // Each TimeRange constant needs a case here: a constant without one reaches default
            // and throws NoWhenBranchMatchedException, so no request is sent.
            switch (timeRange) {
                case ALL:
                    scope = "ALL";
                    break;
                case THIS_WEEK:
                    scope = "WEEK";
                    break;
                case THIS_MONTH:
                    scope = "MONTH";
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            params.put("scope", scope);
            ResourceCall<JsonArray> call = new ResourceCall<>();
            api.pendingCalls.add(call);
            // observeForever takes no lifecycle owner, so the observer stays attached to the
            // call's result until it is explicitly removed.
            call.execute(ApiClient.service.getSavedArticles(params)).observeForever(new ScreenObserver(this, 23));
            return;
        }
        // Offline path: onEmpty comes before setLoading(false), and no request is made at all.
        ArticleListener articleListener = this.callback;
        if (articleListener != null) {
            articleListener.onEmpty();
        }
        ArticleListener articleListener2 = this.callback;
        if (articleListener2 != null) {
            articleListener2.setLoading(false);
        }
    }
}
