/*
 * Encodes a Calendar into a ten-byte payload tied to a CancelableBoolHandler's key. The payload
 * holds bytes 3 and 1, two year bytes, then month, day, hour, minute, second and a weekday code.
 */
package device.protocol;

import app.util2.CommonUtils;
import app.watch.TaskPackage;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

import java.util.Calendar;

public final class TimeSyncRequest extends Lambda implements Function0 {
   public final Calendar time;
   public final CancelableBoolHandler handler;

   public TimeSyncRequest(Calendar time, CancelableBoolHandler handler) {
      super(0);
      this.time = time;
      this.handler = handler;
   }

   @Override
   public Object invoke() {
      Pair uuid = new Pair<>("", "");
      byte command = 3;
      byte subCommand = 1;
      byte[] yearBytes = CommonUtils.shortToBytes(this.time.get(1));
      // The year bytes come from shortToBytes, index 1 first. MONTH (field 2) is 0-based, so 1 is
      // added, and HOUR_OF_DAY (field 11) sends 3 PM as 15.
      byte[] data = new byte[]{command, subCommand, yearBytes[1], CommonUtils.shortToBytes(this.time.get(1))[0], (byte)(this.time.get(2) + 1), (byte)this.time.get(5), (byte)this.time.get(11), (byte)this.time.get(12), (byte)this.time.get(13), this.getDayCode(this.time)};
      return new TaskPackage(uuid, true, data, this.handler.getKey());
   }

   // The band counts weekdays from Monday (0) to Sunday (6).
   private final byte getDayCode(Calendar time) {
      byte dayCode;
      // Field 7 is DAY_OF_WEEK, where Sunday is 1. For example, Wednesday (4) becomes 2, and any
      // other value falls to 0.
      switch(time.get(7)) {
      case 1:
         dayCode = 6;
         break;
      case 2:
      default:
         dayCode = 0;
         break;
      case 3:
         dayCode = 1;
         break;
      case 4:
         dayCode = 2;
         break;
      case 5:
         dayCode = 3;
         break;
      case 6:
         dayCode = 4;
         break;
      case 7:
         dayCode = 5;
      }

      return dayCode;
   }
}
