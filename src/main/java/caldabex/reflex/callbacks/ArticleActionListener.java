/*
 * One click listener serves three article buttons, and the mode fixed at construction picks which:
 * 0 shares the article, 1 toggles its saved state, and any other value toggles its liked state.
 * The two toggles call the activity's articles API only while a network is connected. Otherwise
 * they show the no-internet message on the activity's root layout. The call's result is watched
 * with observeForever by a LikeSaveObserver, flagged 1 for save and 0 for like, so that observer
 * handles the outcome rather than this class.
 */
package caldabex.reflex.callbacks;

import android.view.View;


import base.BaseActivity;
import caldabex.reflex.Article;
import caldabex.reflex.activity.ArticlesUrlActivity;
import app.sync2.AppHelpersKt;
import device.protocol.ArticleSharingKt;

public final class ArticleActionListener implements View.OnClickListener {
    public final ArticlesUrlActivity articlesUrlActivity;
    public final Article article;
    public final int mode;

    public ArticleActionListener(ArticlesUrlActivity activity, Article article, int mode) {
        this.mode = mode;
        this.articlesUrlActivity = activity;
        this.article = article;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                BaseActivity activity = this.articlesUrlActivity;
                Article article = this.article;
                // lastAction is set on the activity before sharing starts, so the activity already
                // knows the share was the latest action.
                activity.lastAction = "articles_share";
                ArticleSharingKt.shareArticle(article, activity);
                break;
            }
            case 1: {
                var activity = this.articlesUrlActivity;
                Article article = this.article;
                // A saved article is removed with deleteArticle, and an unsaved one goes through
                // requestArticleTime. For example, getSaved() returning true sends
                // deleteArticle(article.getId()).
                if (AppHelpersKt.isNetworkConnected(activity)) {
                    (article.getSaved() ?
                            activity.articlesApi.deleteArticle(article.getId()) :
                            activity.articlesApi.requestArticleTime(article.getId()))
                            .observeForever(new LikeSaveObserver(article, activity, 1));
                } else {
                    activity.showNoInternetMessage(activity.getBinding().rootLayout);
                }
                break;
            }
            default: {
                var activity = this.articlesUrlActivity;
                Article article = this.article;
                // The like toggle mirrors the save toggle: a liked article calls unlikeArticle,
                // and an unliked one calls likeArticle.
                if (AppHelpersKt.isNetworkConnected(activity)) {
                    (article.getLiked() ?
                            activity.articlesApi.unlikeArticle(article.getId()) :
                            activity.articlesApi.likeArticle(article.getId()))
                            .observeForever(new LikeSaveObserver(article, activity, 0));
                } else {
                    activity.showNoInternetMessage(activity.getBinding().rootLayout);
                }
                break;
            }
        }
    }
}
