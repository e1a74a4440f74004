/*
 * Carries HashMap<Integer, Long> to Gson, as the type that parseLongMap builds.
 */
package app.health.json;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class LongMapToken extends TypeToken<HashMap<Integer, Long>> {
    public LongMapToken() {
    }
}
