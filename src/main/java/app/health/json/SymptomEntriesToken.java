/*
 * Carries TreeMap<Long, SleepDetails> to Gson, so it can build the map that parseSymptomEntries
 * returns.
 */
package app.health.json;

import java.util.TreeMap;

import api.request.SleepDetails;
import com.google.gson.reflect.TypeToken;

public final class SymptomEntriesToken extends TypeToken<TreeMap<Long, SleepDetails>> {
    public SymptomEntriesToken() {
    }
}
