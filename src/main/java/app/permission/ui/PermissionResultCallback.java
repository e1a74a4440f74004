/*
 * Receives a list of name and granted pairs, then a finish signal.
 */
package app.permission.ui;

import java.util.List;

public interface PermissionResultCallback {
    void onResults(List<kotlin.Pair<String, Boolean>> results);

    void onFinished();
}
