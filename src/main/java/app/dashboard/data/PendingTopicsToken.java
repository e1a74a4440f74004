/*
 * Gives Gson the LinkedHashMap<String, Boolean> type, so the map it builds iterates keys in
 * insertion order.
 */
package app.dashboard.data;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

public final class PendingTopicsToken extends TypeToken<LinkedHashMap<String, Boolean>> {
}
