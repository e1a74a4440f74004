/*
 * Handles taps on an article row's save and like controls. It logs an analytics event, then, when
 * the device is online, calls the article API to flip the current state and registers an
 * ArticleStatusObserver on the result. Offline, it only tells the adapter's listener through
 * onEmpty, if one is set. The article's own flags are not changed here; only the observer changes
 * them, once a response succeeds.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import app.logging.Analytics;
import app.sync2.AppHelpersKt;
import caldabex.reflex.Article;
import caldabex.reflex.sync.ArticleListener;

import java.util.Date;

public final class ArticleActionClickListener implements View.OnClickListener {
    // 0 toggles the saved state, any other value toggles the liked state
    public final int kind;
    public final ArticlesAdapter adapter;
    public final Article article;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ArticlesAdapter articlesAdapter = this.adapter;
                Article article = this.article;
                int position = this.position;
                // The event is logged before the connectivity check, so an offline tap is still
                // counted.
                Analytics.logEvent(new Date().getTime(), "articles_saved_unsaved", 0L);
                // When online, the call is chosen by the current flag: a saved article is deleted,
                // and an unsaved one goes to requestArticleTime. Observer kind 1 is the
                // save/unsave branch, so the kind numbers are swapped between the two classes.
                if (AppHelpersKt.isNetworkConnected(articlesAdapter.context)) {
                    (article.getSaved() ? articlesAdapter.api.deleteArticle(article.getId()) : articlesAdapter.api.requestArticleTime(article.getId()))
                            .observeForever(new ArticleStatusObserver(article, articlesAdapter, position, 1));
                    return;
                }
                ArticleListener articleListener = articlesAdapter.listener;
                if (articleListener == null) {
                    return;
                }
                articleListener.onEmpty();
                return;
            }
            default: {
                ArticlesAdapter articlesAdapter = this.adapter;
                Article article = this.article;
                int position = this.position;
                Context context = articlesAdapter.context;
                Analytics.logEvent(new Date().getTime(), "article_like_dislike", 0L);
                // When online, a liked article is unliked and any other is liked. Observer kind 0
                // is the like/unlike branch. The observer is attached with observeForever, which
                // has no lifecycle owner.
                if (AppHelpersKt.isNetworkConnected(context)) {
                    (article.getLiked() ? articlesAdapter.api.unlikeArticle(article.getId()) : articlesAdapter.api.likeArticle(article.getId()))
                            .observeForever(new ArticleStatusObserver(article, articlesAdapter, position, 0));
                    return;
                }
                ArticleListener articleListener = articlesAdapter.listener;
                if (articleListener == null) {
                    return;
                }
                articleListener.onEmpty();
                return;
            }
        }
    }

    public ArticleActionClickListener(ArticlesAdapter articlesAdapter, Article article, int position, int kind) {
        this.kind = kind;
        this.adapter = articlesAdapter;
        this.article = article;
        this.position = position;
    }
}
