/*
 * Zero-argument function for the mode query: invoke returns a TaskPackage for the 0af0/0af6 UUID
 * pair, flag set, with twelve bytes (3, 53 and ten zeros) and the mode parser's key.
 */
package device.protocol;

import app.watch.TaskPackage;

public final class ModeRequest extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final ModeResponseParser parser;

   public ModeRequest(ModeResponseParser parser) {
      super(0);
      this.parser = parser;
   }

   @Override
   public final Object invoke() {
      ModeResponseParser parser = this.parser;
      return new TaskPackage(new kotlin.Pair<>("00000af0-0000-1000-8000-00805f9b34fb", "00000af6-0000-1000-8000-00805f9b34fb"), true, new byte[]{3, 53, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, parser.key);
   }
}
