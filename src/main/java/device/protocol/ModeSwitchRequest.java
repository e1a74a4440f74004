/*
 * Zero-argument function for switching mode: invoke returns a TaskPackage for the 0af0/0af6 UUID
 * pair, flag set, with bytes 0xD1, 5 and the mode's prn, tagged with the toggle parser's key.
 */
package device.protocol;

import app.core.model.WatchCommand;
import app.watch.TaskPackage;

public final class ModeSwitchRequest extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final WatchCommand.SetPrnCommand mode;
   public final ToggleResponseParser parser;

   public ModeSwitchRequest(WatchCommand.SetPrnCommand mode, ToggleResponseParser parser) {
      super(0);
      this.mode = mode;
      this.parser = parser;
   }

   @Override
   public final Object invoke() {
      WatchCommand.SetPrnCommand mode = this.mode;
      ToggleResponseParser parser = this.parser;
      // The cast keeps only the low eight bits of prn, so 300 would be sent as 44.
      return new TaskPackage(new kotlin.Pair<>("00000af0-0000-1000-8000-00805f9b34fb", "00000af6-0000-1000-8000-00805f9b34fb"), true, new byte[]{-47, 5, (byte) mode.prn}, parser.key);
   }
}
