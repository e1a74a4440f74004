/*
 * Provides a Gson type token for reading a JSON array as a list of ResourceError.
 */
package app.datasave;

import caldabex.reflex.api.ResourceError;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ResourceErrorListType extends TypeToken<List<? extends ResourceError>> {
}
