/*
 * Gson type token that keeps the List of ArticlesResponse element type for deserialization.
 */
package caldabex.reflex.sync;

import caldabex.reflex.api.model.ArticlesResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ArticlesResponseListToken extends TypeToken<List<? extends ArticlesResponse>> {
}
