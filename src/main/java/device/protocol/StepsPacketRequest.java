/*
 * Zero-argument function for re-requesting one steps packet: invoke returns a TaskPackage for the
 * 0af0/0af1 UUID pair, flag set, with bytes 8, 3, 3 plus the packet index and the parser's key.
 * StepsParser queues one per missing index.
 */
package device.protocol;

import app.watch.TaskPackage;

public final class StepsPacketRequest extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final byte index;
   public final StepsParser parser;

   public StepsPacketRequest(byte index, StepsParser parser) {
      super(0);
      this.index = index;
      this.parser = parser;
   }

   @Override
   public final Object invoke() {
      byte index = this.index;
      StepsParser parser = this.parser;
      return new TaskPackage(new kotlin.Pair<>("00000af0-0000-1000-8000-00805f9b34fb", "00000af1-0000-1000-8000-00805f9b34fb"), true, new byte[]{8, 3, 3, index}, parser.key);
   }
}
