/*
 * Gson type token that captures a List of SavedArticlesResponse for parsing a JSON array.
 */
package caldabex.reflex.sync;

import caldabex.reflex.api.model.SavedArticlesResponse;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class SavedArticlesTypeToken extends TypeToken<List<? extends SavedArticlesResponse>> {
}
