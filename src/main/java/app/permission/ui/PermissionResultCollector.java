/*
 * ResultCallback that appends one (permissionName, granted) pair to a caller-owned list on each
 * onResult call; onComplete does nothing, so several collectors can fill one list.
 */
package app.permission.ui;

import java.util.ArrayList;

public final class PermissionResultCollector implements ResultCallback {
    public final ArrayList<kotlin.Pair<String, Boolean>> results;
    public final String permissionName;

    public PermissionResultCollector(ArrayList<kotlin.Pair<String, Boolean>> results, String permissionName) {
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
