/*
 * Carries HashMap<Integer, Integer> to Gson, as the type that parseIntMap builds.
 */
package app.health.json;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class IntMapToken extends TypeToken<HashMap<Integer, Integer>> {
    public IntMapToken() {
    }
}
