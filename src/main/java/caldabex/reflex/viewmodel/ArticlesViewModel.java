/*
 * Feeds the article list to an ArticleListener, from the server when online and from the copy
 * stored in ReflexPreferences otherwise. load and refresh are aliases that route to fetchArticles
 * and showCachedArticles. updateArticle rewrites one article in the stored copy. The listener may
 * be null, and each call to it is skipped then.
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

import java.util.List;

import kotlinx.coroutines.Dispatchers;

import app.datasave.ApiClient;
import app.datasave.ResourceCall;

import kotlinx.coroutines.internal.ContextScope;

import app.dashboard.data.ReflexPreferences;

public final class ArticlesViewModel extends BaseAndroidViewModel {
    public ArticleListener callback;
    public final ArticlesApi articlesApi = new ArticlesApi();
    public final ContextScope ioScope = (ContextScope) CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    public final ContextScope mainScope = (ContextScope) CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher);
    /**
     * When true, showCachedArticles shows the stored list even while the device is online.
     */
    public boolean preferCache;

    public ArticlesViewModel(Application app) {
        super(app);
    }

    /** The listener (callback) under the name the daily optimizer screen sets it by. */
    public final ArticleListener getListener() {
        return callback;
    }

    public final void setListener(ArticleListener listener) {
        this.callback = listener;
    }

    /** Loads the articles (fetchArticles). */
    public final void load() {
        fetchArticles();
    }

    /** On the screen's return: the stored articles, when they are to be shown (showCachedArticles). */
    public final void refresh() {
        showCachedArticles();
    }

    public final void fetchArticles() {
        if (AppHelpersKt.isNetworkConnected(getContext())) {
            // Reuses the single articlesCall held by articlesApi rather than creating a call per
            // request; its result goes to a ScreenObserver built from this model.
            ResourceCall<JsonArray> call = this.articlesApi.articlesCall;
            call.execute(ApiClient.service.getArticles()).observeForever(new ScreenObserver(this, 24));
            return;
        }
        // Offline path: the loading flag is cleared before the stored list is handed over, and
        // that list is passed on even if it is empty.
        ArticleListener articleListener = this.callback;
        if (articleListener != null) {
            articleListener.setLoading(false);
        }
        List<Article> articles = ReflexPreferences.INSTANCE.getArticles();
        ArticleListener articleListener2 = this.callback;
        if (articleListener2 != null) {
            articleListener2.setArticles(articles);
        }
    }

    public final void showCachedArticles() {
        // Example: with preferCache false and the device online, nothing is sent, so the listener
        // keeps whatever it last received. Either preferCache or no network sends the stored list.
        if (this.preferCache || !AppHelpersKt.isNetworkConnected(getContext())) {
            List<Article> articles = ReflexPreferences.INSTANCE.getArticles();
            ArticleListener articleListener = this.callback;
            if (articleListener != null) {
                articleListener.setArticles(articles);
            }
        }
    }

    /**
     * Puts the changed article (liked or saved on its own screen) in place of the stored one with
     * the same id, and hands it to the listener.
     */
    public final void updateArticle(Article article) {
        // Works on a copy, then writes the whole list back through setArticles. Every entry whose
        // id matches is replaced; with no match, the list is saved unchanged and the listener is
        // still told.
        List<Article> stored = new java.util.ArrayList<>(ReflexPreferences.INSTANCE.getArticles());
        for (int i = 0; i < stored.size(); i++) {
            if (stored.get(i).getId() == article.getId()) {
                stored.set(i, article);
            }
        }
        ReflexPreferences.INSTANCE.setArticles(stored);
        ArticleListener articleListener = this.callback;
        if (articleListener != null) {
            articleListener.onArticleUpdated(article);
        }
    }
}
