/*
 * Carries TreeMap<Long, DailyEntry> to Gson, so parseDayEvents gets its map sorted by Long key.
 */
package app.health.json;

import java.util.TreeMap;

import api.request.DailyEntry;
import com.google.gson.reflect.TypeToken;

public final class DayEventsToken extends TypeToken<TreeMap<Long, DailyEntry>> {
    public DayEventsToken() {
    }
}
