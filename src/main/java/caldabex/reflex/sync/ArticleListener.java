package caldabex.reflex.sync;

import caldabex.reflex.Article;

import java.util.List;

/**
 * Receives article list events: an article opened, removed or updated, an empty list, the full
 * list, and loading on/off.
 */
public interface ArticleListener {
    void onArticleOpened(Article article);

    void onArticleRemoved(Article article);

    void onArticleUpdated(Article article);

    void onEmpty();

    void setArticles(List<Article> list);

    void setLoading(boolean loading);
}
