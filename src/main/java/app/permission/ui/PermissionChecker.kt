/*
 * Works out which runtime permissions and device settings are unmet for three flows: connecting a
 * device, manual scanning and QR code scanning. getMissingPermissions walks a fixed list of
 * requirements for each flow and asks isScopeGranted about each one. Each unmet requirement
 * becomes a display model with a title, a description and an icon from resources.
 * hasRequiredPermissions builds on that list and checks its mandatory entries again.
 * isScopeGranted mixes permission checks with live state, namely whether Bluetooth or the GPS
 * provider is on. Nothing is cached, so each call reads the system afresh and results can change
 * between calls.
 */
package app.permission.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.bluetooth.comm.BluetoothCommManager
import app.sync.GetTimeCallbackSimple
import com.titan.smartworld.R
import java.util.Objects

object PermissionChecker {
    // Only mandatory entries decide the result; once one is not granted the result stays false.
    @JvmStatic
    fun hasRequiredPermissions(
        permissionContext: PermissionContext,
        context: Context
    ): Boolean {
        // Starts true, so an empty missing list, or one with no mandatory entries, yields true.
        var result = true
        for (permission in getMissingPermissions(permissionContext, context)) {
            // Testing result first skips further system queries once one mandatory entry has
            // failed.
            if (permission.isMandatory && result) {
                // Each listed entry was unmet when getMissingPermissions ran, so this returns true
                // only if that scope became granted since then.
                result = isScopeGranted(permission.permissionType, context)
            }
        }
        return result
    }

    fun getMissingPermissions(
        permissionContext: PermissionContext,
        context: Context
    ): ArrayList<PermissionDisplayModel> {
        // Entries are appended in the order they are checked, so each flow gives a stable order,
        // such as nearby devices before Bluetooth.
        val permissions = arrayListOf<PermissionDisplayModel>()
        // Reassigned before each check, so the type that is tested is the same one stored in the
        // model.
        var permissionType: PermissionType
        when (permissionContext) {
            PermissionContext.CONNECT_DEVICE -> {
                // The nearby devices entry is only considered on API 31 (Android 12) and later;
                // below that, this flow checks Bluetooth alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permissionType = PermissionType.NEAR_BY_DEVICES
                    if (!isScopeGranted(permissionType, context)) {
                        permissions.add(
                            PermissionDisplayModel(
                                title = context.getString(R.string.near_by_devices),
                                description = context.getString(R.string.nearby_permission_message),
                                icon = ContextCompat.getDrawable(context, R.drawable.ic_bluetooth),
                                permissionType = permissionType
                            )
                        )
                    }
                }
                // Whether Bluetooth is switched on is checked on every API level, and
                // isScopeGranted throws if the communication manager has no instance.
                permissionType = PermissionType.BLUETOOTH
                if (!isScopeGranted(permissionType, context)) {
                    permissions.add(
                        PermissionDisplayModel(
                            title = context.getString(R.string.title_bluetooth_turned_off),
                            description = context.getString(R.string.message_turn_on_bluetooth),
                            icon = ContextCompat.getDrawable(context, R.drawable.ic_bluetooth),
                            permissionType = permissionType
                        )
                    )
                }
            }

            PermissionContext.MANUAL_SCANNING -> {
                // On API 31 and later, manual scanning needs only nearby devices and Bluetooth;
                // location and GPS are not checked there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permissionType = PermissionType.NEAR_BY_DEVICES
                    if (!isScopeGranted(permissionType, context)) {
                        permissions.add(
                            PermissionDisplayModel(
                                title = context.getString(R.string.near_by_devices),
                                description = context.getString(R.string.nearby_permission_message),
                                icon = ContextCompat.getDrawable(context, R.drawable.ic_bluetooth),
                                permissionType = permissionType
                            )
                        )
                    }
                } else {
                    // Below API 31, fine location and the GPS provider are listed separately. With
                    // location denied, GPS on and Bluetooth off, the result is [LOCATION,
                    // BLUETOOTH].
                    permissionType = PermissionType.LOCATION
                    if (!isScopeGranted(permissionType, context)) {
                        permissions.add(
                            element = PermissionDisplayModel(
                                title = context.getString(R.string.location_permission_title),
                                description = context.getString(R.string.location_permission_message),
                                icon = ContextCompat.getDrawable(context, R.drawable.ic_location),
                                permissionType = permissionType
                            )
                        )
                    }

                    // GPS is a device setting, not a permission, so it can be missing even when
                    // location is granted.
                    permissionType = PermissionType.GPS
                    if (!isScopeGranted(permissionType, context)){
                        permissions.add(
                            element = PermissionDisplayModel(
                                title = context.getString(R.string.gps_turned_off),
                                description = context.getString(R.string.gps_turned_off),
                                icon = ContextCompat.getDrawable(context, R.drawable.ic_location),
                                permissionType = permissionType
                            )
                        )
                    }
                }

                permissionType = PermissionType.BLUETOOTH
                if (!isScopeGranted(permissionType, context)) {
                    permissions.add(
                        PermissionDisplayModel(
                            title = context.getString(R.string.title_bluetooth_turned_off),
                            description = context.getString(R.string.message_turn_on_bluetooth),
                            icon = ContextCompat.getDrawable(context, R.drawable.ic_bluetooth),
                            permissionType = permissionType
                        )
                    )
                }
            }

            // Camera is checked first, then the same Bluetooth requirements as in the connect
            // flow.
            PermissionContext.QR_CODE_SCANNING -> {
                permissionType = PermissionType.CAMERA
                if (!isScopeGranted(permissionType, context)) {
                    permissions.add(
                        PermissionDisplayModel(
                            title = context.getString(R.string.camera_permission_title),
                            description = context.getString(R.string.camera_permission_qr_scanner_message),
                            icon = ContextCompat.getDrawable(context, R.drawable.ic_camera),
                            permissionType = permissionType
                        )
                    )
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permissionType = PermissionType.NEAR_BY_DEVICES
                    if (!isScopeGranted(permissionType, context)) {
                        permissions.add(
                            PermissionDisplayModel(
                                title = context.getString(R.string.near_by_devices),
                                description = context.getString(R.string.nearby_permission_message),
                                icon = ContextCompat.getDrawable(context, R.drawable.ic_bluetooth),
                                permissionType = permissionType
                            )
                        )
                    }
                }

                permissionType = PermissionType.BLUETOOTH
                if (!isScopeGranted(permissionType, context)) {
                    permissions.add(
                        PermissionDisplayModel(
                            title = context.getString(R.string.title_bluetooth_turned_off),
                            description = context.getString(R.string.message_turn_on_bluetooth),
                            icon = ContextCompat.getDrawable(context, R.drawable.ic_bluetooth),
                            permissionType = permissionType
                        )
                    )
                }
            }
        }
        // An empty list means every requirement of the chosen flow is met for this API level.
        return permissions
    }


    /**
     * Each branch reports the current state only, and the when covers every PermissionType case,
     * so no default branch exists.
     */
    fun isScopeGranted(scope: PermissionType, context: Context): Boolean {
        return when (scope) {
            // Granted means the runtime permission check returns PERMISSION_GRANTED.
            PermissionType.CAMERA ->
                ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

            PermissionType.LOCATION ->
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

            PermissionType.BLUETOOTH -> {
                // requireNonNull throws a NullPointerException with this message when there is no
                // instance, so the !! that follows never meets null.
                val commManager = Objects.requireNonNull(
                    BluetoothCommManager.instance,
                    "Communication manager is not initialized.")
                // This return leaves the function directly instead of yielding a branch value; the
                // result is whether Bluetooth is enabled, not a permission.
                return commManager!!.isBluetoothEnabled
            }


            PermissionType.NEAR_BY_DEVICES -> {
                // Both the scan and the connect permissions must be granted for this scope to
                // count as granted.
                val permissions: ArrayList<String> = arrayListOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
                val missingPermissions = GetTimeCallbackSimple.queryPermissions(context, permissions)
                // Only an empty result from queryPermissions counts as granted, so any returned
                // entry makes the scope unmet.
                missingPermissions.isEmpty()
            }
            PermissionType.GPS ->{
                // Reads whether the GPS provider is enabled right now, which the user can toggle
                // at any time without a permission dialog.
                val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            }
        }
    }
}
