package app.store;

import java.util.ArrayList;
import java.util.List;

import app.dashboard.data.ReflexPreferences;
import caldabex.reflex.Article;

/**
 * The articles kept in preferences (ReflexPreferences.articles). Once the server has taken a like
 * or a save, the stored copy of the same article (by id) gets the same flag, so the lists read
 * from preferences show it too.
 */
public final class ArticleStore {
    private ArticleStore() {
    }

    public static void markLiked(Article article) {
        update(article, Boolean.TRUE, null);
    }

    public static void unmarkLiked(Article article) {
        update(article, Boolean.FALSE, null);
    }

    public static void markSaved(Article article) {
        update(article, null, Boolean.TRUE);
    }

    public static void unmarkSaved(Article article) {
        update(article, null, Boolean.FALSE);
    }

    private static void update(Article article, Boolean liked, Boolean saved) {
        List<Article> stored = new ArrayList<>(ReflexPreferences.INSTANCE.getArticles());
        for (Article item : stored) {
            if (item.getId() == article.getId()) {
                if (liked != null) {
                    item.setLiked(liked);
                }
                if (saved != null) {
                    item.setSaved(saved);
                }
            }
        }
        ReflexPreferences.INSTANCE.setArticles(stored);
    }
}
