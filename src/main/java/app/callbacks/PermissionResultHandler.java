/*
 * Serves the QR scanner fragment in two roles: permission-result callback and camera frame
 * analyzer. The mode fixed at construction decides how a permission result is read. Mode 0 expects
 * a single Boolean for the camera permission; any other mode expects a map from permission name to
 * grant flag. Each result is either passed to the fragment's permission dialog or replaced by
 * opening the app's system settings page. Frames go to the fragment's QR analyzer when it exists.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import androidx.core.app.ActivityCompat;
import decoding.DecodeException;
import caldabex.reflex.fragment.QRScannerFragment;
import app.permission.ui.PermissionRequestDialog;
import app.permission.ui.PermissionType;
import scanner.QrCodeAnalyzer;

import java.util.Map;

public final class PermissionResultHandler implements ActivityResultCallback, androidx.camera.core.ImageAnalysis.Analyzer {
    /**
     * Chooses the branch in onActivityResult; the analyzer path ignores it.
     */
    public final int mode;
    public final QRScannerFragment fragment;

    public PermissionResultHandler(QRScannerFragment qrScannerFragment, int n) {
        mode = n;
        fragment = qrScannerFragment;
    }

    public final void a() {
    }

    @Override
    public final void onActivityResult(Object object) {
        // mode 0 handles the camera permission, any other mode the nearby-devices permissions
        switch (mode) {
            case 0: {
                Boolean granted = (Boolean) object;
                FragmentActivity activity = fragment.getActivity();
                // False when the fragment is detached, in which case the result goes to the dialog
                // instead.
                boolean showRationale = activity != null
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA");
                if (showRationale) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Context context = fragment.getContext();
                    // Points at this app's settings page through a package URI; with no context
                    // the package part is null.
                    intent.setData(Uri.fromParts("package", context != null ? context.getPackageName() : null, null));
                    Context context2 = fragment.getContext();
                    if (context2 != null) {
                        context2.startActivity(intent);
                    }
                } else {
                    PermissionRequestDialog dialog = fragment.getPermissionDialog();
                    if (dialog != null) {
                        dialog.onPermissionResult(PermissionType.CAMERA, granted);
                    }
                }
                break;
            }
            default: {
                // Map from permission to whether it was granted; the cast fails if this mode
                // receives anything else.
                Map<?, Boolean> permissions = (Map<?, Boolean>) object;
                // Starts true and is cleared by any denied entry, so an empty map counts as fully
                // granted.
                boolean allGranted = true;
                for (Map.Entry<?, Boolean> entry : permissions.entrySet()) {
                    if (!entry.getValue()) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    PermissionRequestDialog dialog = fragment.getPermissionDialog();
                    if (dialog != null) {
                        dialog.onPermissionResult(PermissionType.NEAR_BY_DEVICES, true);
                    }
                } else {
                    FragmentActivity activity = fragment.getActivity();
                    // After a denial with no rationale to show, the code treats BLUETOOTH_CONNECT
                    // as permanently denied and sends the user to settings. A detached fragment
                    // skips this and reports a denial.
                    boolean permanentlyDenied = activity != null
                            && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.BLUETOOTH_CONNECT");
                    if (permanentlyDenied) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Context context = fragment.getContext();
                        intent.setData(Uri.fromParts("package", context != null ? context.getPackageName() : null, null));
                        Context context2 = fragment.getContext();
                        if (context2 != null) {
                            context2.startActivity(intent);
                        }
                    } else {
                        PermissionRequestDialog dialog = fragment.getPermissionDialog();
                        if (dialog != null) {
                            dialog.onPermissionResult(PermissionType.NEAR_BY_DEVICES, false);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void analyze(androidx.camera.core.ImageProxy image) {
        // A decode failure on a frame is swallowed here, so it does not propagate out of the
        // analyzer.
        try {
            // the analyzer declares no checked exceptions; this keeps the catch below legal
            if (false) {
                throw (DecodeException) null;
            }
            // Frames that arrive before the fragment provides an analyzer are skipped.
            QrCodeAnalyzer analyzer = fragment.getQrAnalyzer();
            if (analyzer != null) {
                analyzer.analyze(image);
            }
        } catch (DecodeException ignored) {
        }
    }
}
