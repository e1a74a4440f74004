/*
 * Subclassing TypeToken keeps the List<? extends Article> type argument available to Gson at
 * runtime.
 */
package app.dashboard.data;

import caldabex.reflex.Article;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class ArticleListToken extends TypeToken<List<? extends Article>> {
}
