package app.adapters;

import android.view.View;

import caldabex.reflex.sync.ArticleListener;
import caldabex.reflex.Article;

public final class ArticleClickListener implements View.OnClickListener {
   public final ArticleAdapter adapter;
   public final Article articleDetails;
   public final int action;

   /**
    * Every action opens the article: 0 the share icon, 1 the card and 2 the title. The listener is
    * read from the adapter at click time, and a null listener makes the click do nothing.
    */
   @Override
   public final void onClick(View v) {
      switch (this.action) {
         case 0 : {
            ArticleAdapter adapter = this.adapter;
            Article article = this.articleDetails;
            ArticleListener listener = adapter.listener;
            if (listener != null) {
               listener.onArticleOpened(article);
            }
            break;
         }
         case 1 : {
            ArticleAdapter adapter = this.adapter;
            Article article = this.articleDetails;
            ArticleListener listener = adapter.listener;
            if (listener != null) {
               listener.onArticleOpened(article);
            }
            break;
         }
         default : {
            ArticleAdapter adapter = this.adapter;
            Article article = this.articleDetails;
            ArticleListener listener = adapter.listener;
            if (listener != null) {
               listener.onArticleOpened(article);
            }
         }
      }
   }

   public ArticleClickListener(ArticleAdapter adapter, Article articleDetails, int action) {
      this.action = action;
      this.adapter = adapter;
      this.articleDetails = articleDetails;
   }
}
