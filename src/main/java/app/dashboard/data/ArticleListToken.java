package app.dashboard.data;

import caldabex.reflex.Article;

import java.util.List;

import uf.a_2;

/**
 * Fixes the element type so getArticles can pass it to Gson.
 */
public final class ArticleListToken extends a_2<List<? extends Article>> {
}
