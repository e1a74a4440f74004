/*
 * Carries the generic type HashMap<Integer, DetailType> to Gson, for parseCycleRecords.
 */
package app.health.json;

import java.util.HashMap;

import api.request.DetailType;
import com.google.gson.reflect.TypeToken;

public final class CycleRecordsToken extends TypeToken<HashMap<Integer, DetailType>> {
    public CycleRecordsToken() {
    }
}
