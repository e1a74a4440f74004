/*
 * Gives Gson the full HashSet<String> type, which erasure would otherwise hide at runtime.
 */
package app.dashboard.data;

import java.util.HashSet;

import com.google.gson.reflect.TypeToken;

public final class CompletedTutorialsToken extends TypeToken<HashSet<String>> {
}
