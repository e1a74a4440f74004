/*
 * Carries HashMap<Integer, Triple> to Gson with each element bounded by Long, as the type that
 * parseTripleMap builds.
 */
package app.health.json;

import java.util.HashMap;

import kotlin.Triple;
import com.google.gson.reflect.TypeToken;

public final class TripleMapToken extends TypeToken<HashMap<Integer, Triple<? extends Long, ? extends Long, ? extends Long>>> {
    public TripleMapToken() {
    }
}
