package app.dashboard.data;

import java.util.HashSet;

import uf.a_2;

/**
 * Fixes the set type so getCompletedTutorials can pass it to Gson.
 */
public final class CompletedTutorialsToken extends a_2<HashSet<String>> {
}
