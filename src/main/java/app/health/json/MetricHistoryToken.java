/*
 * Carries a TreeMap from String to TreeMap<Long, Integer>, so parseMetricHistory gets both levels
 * typed.
 */
package app.health.json;

import java.util.TreeMap;

import com.google.gson.reflect.TypeToken;

public final class MetricHistoryToken extends TypeToken<TreeMap<String, TreeMap<Long, Integer>>> {
    public MetricHistoryToken() {
    }
}
