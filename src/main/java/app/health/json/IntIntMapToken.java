/*
 * Carries TreeMap<Integer, Integer> to Gson, so parseIntIntMap reads back sorted entries.
 */
package app.health.json;

import java.util.TreeMap;

import com.google.gson.reflect.TypeToken;

public final class IntIntMapToken extends TypeToken<TreeMap<Integer, Integer>> {
    public IntIntMapToken() {
    }
}
