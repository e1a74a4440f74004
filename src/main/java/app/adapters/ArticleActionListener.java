/*
 * A click handler for an article row's like and save buttons. On click it logs an analytics event,
 * checks connectivity through the adapter's context, then calls the adapter's articles API to
 * toggle the like or saved state. The result of that call is observed by an ArticleResultObserver
 * built with the same article, adapter and position. The article's flags are not touched here;
 * only that observer flips them, once the request succeeds. Offline, no request is made and the
 * adapter's listener, if any, gets onEmpty instead.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import app.logging.Analytics;
import caldabex.reflex.sync.ArticleListener;
import app.sync2.AppHelpersKt;
import caldabex.reflex.Article;

import java.util.Date;

public final class ArticleActionListener implements View.OnClickListener {
   public final ArticleAdapter adapter;
   public final Article articleDetails;
   public final int position;
   public final int action;

   @Override
   public final void onClick(View v) {
      // Only 0 versus any other value matters: 0 is the like branch and every other action falls
      // to the save branch.
      switch (this.action) {
         case 0 : {
            ArticleAdapter adapter = this.adapter;
            Article article = this.articleDetails;
            int position = this.position;
            Context context = adapter.context;
            Analytics.log(new Date().getTime(), "article_like_dislike", 0L);
            // The current flag picks the call: a liked article is unliked, any other is liked, and
            // the observer is told action 0 so it updates the like flag.
            if (AppHelpersKt.isNetworkConnected(context)) {
               (article.getLiked() ? adapter.articlesApi.unlikeArticle(article.getId()) : adapter.articlesApi.likeArticle(article.getId()))
                       .observeForever(new ArticleResultObserver(article, adapter, position, 0));
            } else {
               // The listener is read from the adapter at click time and may be null, in which
               // case an offline click does nothing beyond the analytics log.
               ArticleListener listener = adapter.listener;
               if (listener != null) {
                  listener.onEmpty();
               }
            }
            break;
         }
         default : {
            ArticleAdapter adapter = this.adapter;
            Article article = this.articleDetails;
            int position = this.position;
            Context context = adapter.context;
            Analytics.log(new Date().getTime(), "articles_saved_unsaved", 0L);
            // A saved article is sent to deleteArticle and an unsaved one to requestArticleTime;
            // action 1 makes the observer update the saved flag.
            if (AppHelpersKt.isNetworkConnected(context)) {
               (article.getSaved() ? adapter.articlesApi.deleteArticle(article.getId()) : adapter.articlesApi.requestArticleTime(article.getId()))
                       .observeForever(new ArticleResultObserver(article, adapter, position, 1));
            } else {
               ArticleListener listener = adapter.listener;
               if (listener != null) {
                  listener.onEmpty();
               }
            }
         }
      }
   }

   public ArticleActionListener(ArticleAdapter adapter, Article articleDetails, int position, int action) {
      this.action = action;
      this.adapter = adapter;
      this.articleDetails = articleDetails;
      this.position = position;
   }
}
