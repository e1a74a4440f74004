/*
 * Picks a response to a location check from the argument and the GPS scope. A null permission type
 * makes it ask the Play services settings client to check a default LocationRequest with BLE
 * required, and the outcome goes to a TaskCallbackAdapter built with this checker and the task. A
 * non-null type opens the system location settings screen when GPS scope is not granted, and
 * otherwise calls onResult(true) on the callback. A null activity or callback makes the matching
 * branch do nothing.
 */
package app.sync2;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.location.LocationRequest;

import caldabex.reflex.Reflex;

import java.util.ArrayList;

import app.permission.ui.PermissionChecker;
import app.permission.ui.PermissionType;


import app.util2.TaskCallbackAdapter;

public final class LocationSettingsChecker {
   public final Activity activity;
   /**
    * Optional listener; while it is null the granted case is reported to no one.
    */
   public LocationCallback callback;

   public final void checkLocationSettings(PermissionType permissionType) {
      if (permissionType == null) {
         // no permission given: ask the location settings client to check the device settings
         ArrayList<LocationRequest> requests = new ArrayList<>();
         requests.add(LocationRequest.create());
         Activity currentActivity = this.activity;
         if (currentActivity != null) {
            com.google.android.gms.common.api.Api<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> api = com.google.android.gms.location.LocationServices.API;
            com.google.android.gms.location.SettingsClient settingsClient = com.google.android.gms.location.LocationServices.getSettingsClient(currentActivity);
            com.google.android.gms.location.LocationSettingsRequest settingsRequest = new com.google.android.gms.location.LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(false).setNeedBle(true).build();
            com.google.android.gms.tasks.Task task = settingsClient.checkLocationSettings(settingsRequest);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(task, "getSettingsClient(activi\u2026Settings(builder.build())");
            task.addOnCompleteListener(new TaskCallbackAdapter(this, task, 4));
         }
      } else if (!PermissionChecker.INSTANCE.isScopeGranted(PermissionType.GPS, Reflex.companion.getApplication())) {
         Activity currentActivity = this.activity;
         if (currentActivity != null) {
            currentActivity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
         }
      } else {
         LocationCallback locationCallback = this.callback;
         if (locationCallback != null) {
            locationCallback.onResult(true);
         }
      }

   }

   public LocationSettingsChecker(Activity activity) {
      this.activity = activity;
   }
}
