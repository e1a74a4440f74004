package app.sync2;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.location.LocationRequest;

import caldabex.reflex.Reflex;

import java.util.ArrayList;

import app.permission.ui.PermissionChecker;
import app.permission.ui.PermissionType;

import app.adapter.TaggedAdapter;

import app.util2.TaskCallbackAdapter;

public final class LocationSettingsChecker {
   public final Activity activity;
   public LocationCallback callback;

   /**
    * A null type starts the settings check. If GPS is not granted, the system location screen
    * opens. Otherwise the callback gets true.
    */
   public final void checkLocationSettings(PermissionType permissionType) {
      if (permissionType == null) {
         // no permission given: ask the location settings client to check the device settings
         ArrayList<LocationRequest> requests = new ArrayList<>();
         Activity currentActivity = this.activity;
         // Without an activity nothing happens, and the callback is never called.
         if (currentActivity != null) {
            m9.a_2<m9.a_2.d_2.c_2> api = qa.c_2.a;
            m9.c_2<m9.a_2.d_2.c_2> settingsClient = new qa.h_2(currentActivity);
            qa.d_2 settingsRequest = new qa.d_2(requests, false, true, null);
            n9.o_2.a_2 builder = n9.o_2.a();
            builder.a = new TaggedAdapter(settingsRequest, 6);
            builder.d = 2426;
            ya.i_2 task = settingsClient.c(0, builder.a());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(task, "getSettingsClient(activi\u2026Settings(builder.build())");
            task.e(new TaskCallbackAdapter(this, task, 4));
         }
      } else if (!PermissionChecker.INSTANCE.isScopeGranted(PermissionType.GPS, Reflex.companion.getContext())) {
         Activity currentActivity = this.activity;
         if (currentActivity != null) {
            // This path opens the settings screen only and does not notify the callback.
            currentActivity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
         }
      } else {
         LocationCallback locationCallback = this.callback;
         // With no callback set, the result is dropped.
         if (locationCallback != null) {
            locationCallback.onResult(true);
         }
      }

   }

   public LocationSettingsChecker(Activity activity) {
      this.activity = activity;
   }
}
