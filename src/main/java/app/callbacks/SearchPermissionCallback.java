/*
 * Handles permission-request results for a SearchBandFragment, with kind choosing the handler.
 * Kind 0 receives a map of permission results and updates the nearby-devices state in the
 * fragment's PermissionRequestDialog, or opens the app's system settings page when the Bluetooth
 * connect rationale call returns false. Any other kind receives a single Boolean and, depending on
 * the fine-location rationale call, either opens that settings page or passes the Boolean to the
 * dialog as the location state.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import caldabex.reflex.fragment.SearchBandFragment;

import androidx.core.app.ActivityCompat;
import kotlin.jvm.internal.Intrinsics;
import app.permission.ui.PermissionRequestDialog;
import app.permission.ui.PermissionType;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class SearchPermissionCallback implements ActivityResultCallback {

    public final SearchBandFragment fragment;
    /**
     * 0 expects a Map result, and any other value expects a Boolean result.
     */
    public final int kind;
    public SearchPermissionCallback(SearchBandFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                SearchBandFragment searchBandFragment = (SearchBandFragment) fragment;
                Map map = (Map) obj;
                int DEFAULT_INDEX = SearchBandFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(searchBandFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(map, "permissions");
                // Starts true, so an empty result map counts as all granted, and the loop checks
                // every entry without stopping early.
                boolean allGranted = true;
                Iterator it = ((Set<Map.Entry<Object, Boolean>>) map.entrySet()).iterator();
                while (it.hasNext()) {
                    if (!((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                        allGranted = false;
                    }
                }

                if (allGranted) {
                    // scanManager may be null, and then a grant changes nothing.
                    PermissionRequestDialog permissionRequestDialog = searchBandFragment.scanManager;
                    if (permissionRequestDialog != null) {
                        permissionRequestDialog.updatePermissionState(PermissionType.NEAR_BY_DEVICES, true);
                        return;
                    }
                    return;
                }
                androidx.fragment.app.FragmentActivity activity = searchBandFragment.getActivity();
                // After a denial, a false rationale result is treated as denied for good, which
                // sends the user to settings. A null activity gives false here, so the dialog is
                // simply marked not granted.
                boolean permanentlyDenied = activity != null ? !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.BLUETOOTH_CONNECT") : false;

                if (permanentlyDenied) {
                    // The intent targets this app's details page through a "package" URI built
                    // from the context's package name.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Context context = searchBandFragment.getContext();
                    intent.setData(Uri.fromParts("package", context != null ? context.getPackageName() : null, null));
                    Context context2 = searchBandFragment.getContext();
                    if (context2 != null) {
                        context2.startActivity(intent);
                        return;
                    }
                    return;
                }
                // A denial that may still be asked again only marks nearby devices as not granted.
                PermissionRequestDialog permissionRequestDialog2 = searchBandFragment.scanManager;
                if (permissionRequestDialog2 != null) {
                    permissionRequestDialog2.updatePermissionState(PermissionType.NEAR_BY_DEVICES, false);
                    return;
                }
                return;

            default:
                SearchBandFragment searchBandFragment2 = (SearchBandFragment) fragment;
                Boolean bool = (Boolean) obj;
                int DEFAULT_INDEX2 = SearchBandFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(searchBandFragment2, "this$0");
                androidx.fragment.app.FragmentActivity activity2 = searchBandFragment2.getActivity();
                // Here settings open when the rationale call returns true, the reverse of the map
                // branch. When it returns false or the activity is null, the Boolean result is
                // passed on instead.
                if (activity2 != null ? ActivityCompat.shouldShowRequestPermissionRationale(activity2, "android.permission.ACCESS_FINE_LOCATION") : false) {
                    Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Context context3 = searchBandFragment2.getContext();
                    intent2.setData(Uri.fromParts("package", context3 != null ? context3.getPackageName() : null, null));
                    Context context4 = searchBandFragment2.getContext();
                    if (context4 != null) {
                        context4.startActivity(intent2);
                        return;
                    }
                    return;
                }
                PermissionRequestDialog permissionRequestDialog3 = searchBandFragment2.scanManager;
                if (permissionRequestDialog3 != null) {
                    PermissionType permissionType = PermissionType.LOCATION;
                    // Throws a NullPointerException if the result Boolean is null, before the
                    // dialog is updated.
                    Intrinsics.checkNotNullExpressionValue(bool, "it");
                    permissionRequestDialog3.updatePermissionState(permissionType, bool.booleanValue());
                    return;
                }
                return;
        }
    }
}
