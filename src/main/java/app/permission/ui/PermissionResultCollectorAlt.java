/*
 * Behaves like PermissionResultCollector: each onResult adds a (permissionName, granted) pair to
 * the given list, duplicates included, and onComplete is empty.
 */
package app.permission.ui;

import java.util.ArrayList;

public final class PermissionResultCollectorAlt implements ResultCallback {
    public final ArrayList<kotlin.Pair<String, Boolean>> results;
    public final String permissionName;

    public PermissionResultCollectorAlt(ArrayList<kotlin.Pair<String, Boolean>> results, String permissionName) {
        this.results = results;
        this.permissionName = permissionName;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onResult(boolean granted) {
        this.results.add(new kotlin.Pair<>(this.permissionName, Boolean.valueOf(granted)));
    }
}
