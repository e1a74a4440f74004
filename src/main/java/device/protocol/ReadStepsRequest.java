/*
 * Zero-argument function for the steps read: invoke returns a TaskPackage for the 0af0/0af1 UUID
 * pair, flag set, with bytes 8, 3, 1, 0 and the steps parser's key.
 */
package device.protocol;

import app.watch.TaskPackage;

public final class ReadStepsRequest extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final StepsParser parser;

   public ReadStepsRequest(StepsParser parser) {
      super(0);
      this.parser = parser;
   }

   @Override
   public final Object invoke() {
      StepsParser parser = this.parser;
      return new TaskPackage(new kotlin.Pair<>("00000af0-0000-1000-8000-00805f9b34fb", "00000af1-0000-1000-8000-00805f9b34fb"), true, new byte[]{8, 3, 1, 0}, parser.key);
   }
}
