/*
 * Carries TreeMap<Long, StepsDetails> to Gson, as the map that parseMoodEntries returns.
 */
package app.health.json;

import java.util.TreeMap;

import api.request.StepsDetails;
import com.google.gson.reflect.TypeToken;

public final class MoodEntriesToken extends TypeToken<TreeMap<Long, StepsDetails>> {
    public MoodEntriesToken() {
    }
}
