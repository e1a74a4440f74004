package app.dashboard.data;

import java.util.LinkedHashMap;

import uf.a_2;

/**
 * Fixes the map type so getPendingTopicsToUnsubscribe can pass it to Gson.
 */
public final class PendingTopicsToken extends a_2<LinkedHashMap<String, Boolean>> {
}
