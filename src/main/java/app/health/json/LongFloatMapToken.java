/*
 * Carries TreeMap<Long, Float> to Gson, as the type that parseLongFloatMap builds.
 */
package app.health.json;

import java.util.TreeMap;

import com.google.gson.reflect.TypeToken;

public final class LongFloatMapToken extends TypeToken<TreeMap<Long, Float>> {
    public LongFloatMapToken() {
    }
}
