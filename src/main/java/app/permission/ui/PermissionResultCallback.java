package app.permission.ui;

import java.util.List;

/**
 * Receives name/granted pairs for a batch, and a separate completion signal.
 */
public interface PermissionResultCallback {
    void onResults(List<qm.g_2<String, Boolean>> results);

    void onFinished();
}
