/*
 * Carries TreeMap<Integer, Float> to Gson for parseIntFloatMap, keeping keys sorted.
 */
package app.health.json;

import java.util.TreeMap;

import com.google.gson.reflect.TypeToken;

public final class IntFloatMapToken extends TypeToken<TreeMap<Integer, Float>> {
    public IntFloatMapToken() {
    }
}
