/*
 * Each invoke builds a TaskPackage from the stored payload with the flag true, tagged with the key
 * of the DeviceConfig2 handler given at construction, which links the package to that handler.
 */
package device.protocol;

import app.ble.DeviceConfig2;
import app.watch.TaskPackage;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class ConfigRequest extends Lambda implements Function0 {
   public final byte[] payload;
   public final DeviceConfig2 handler;

   public ConfigRequest(byte[] payload, DeviceConfig2 handler) {
      super(0);
      this.payload = payload;
      this.handler = handler;
   }

   @Override
   public Object invoke() {
      Pair uuid = new Pair<>("", "");
      byte[] data = this.payload;
      return new TaskPackage(uuid, true, data, this.handler.getKey());
   }
}
