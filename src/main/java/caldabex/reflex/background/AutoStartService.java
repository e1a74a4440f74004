/*
 * Starts ReflexService once the device has finished booting, and ignores every other broadcast.
 */
package caldabex.reflex.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class AutoStartService extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent arg) {
      String action = arg.getAction();
      if(action != null) {
         // The hash is only a fast first test; the equals check below makes sure a string that
         // merely shares the hash does not match.
         switch(action.hashCode()) {
         case 798292259:
            if(action.equals("android.intent.action.BOOT_COMPLETED")) {
               Intent serviceIntent = new Intent(context, ReflexService.class);
               // From API 26 on, a background app has to use startForegroundService, and the
               // service must then call startForeground soon after.
               if(Build.VERSION.SDK_INT >= 26) {
                  context.startForegroundService(serviceIntent);
               } else {
                  context.startService(serviceIntent);
               }
            }
         }
      }

   }
}
