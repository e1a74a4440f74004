package caldabex.reflex.sync;

import caldabex.reflex.Article;

import java.util.List;

/**
 * Receives article list events: an article opened, removed or updated, an empty list, the full
 * list, and loading on/off.
 */
public interface ArticleListener {
    void onArticleOpened(Article article);

    /** A tap on an article of the dashboard's pager (ArticlesAdapter) opens it. */
    default void onArticleClicked(Article article) {
        onArticleOpened(article);
    }

    /** The share button of an article of the dashboard's pager; a list without sharing ignores it. */
    default void onArticleShareClicked(Article article) {
    }

    void onArticleRemoved(Article article);

    void onArticleUpdated(Article article);

    void onEmpty();

    void setArticles(List<Article> list);

    void setLoading(boolean loading);
}
