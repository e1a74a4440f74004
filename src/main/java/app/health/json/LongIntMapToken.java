/*
 * Carries TreeMap<Long, Integer> to Gson, so parseLongIntMap can read what serializeLongIntMap
 * writes.
 */
package app.health.json;

import java.util.TreeMap;

import com.google.gson.reflect.TypeToken;

public final class LongIntMapToken extends TypeToken<TreeMap<Long, Integer>> {
    public LongIntMapToken() {
    }
}
