/*
 * Zero-argument function for re-requesting one heart-rate packet: invoke returns a TaskPackage for
 * the 0af0/0af1 UUID pair, with the boolean flag cleared, bytes 8, 8, 3 plus the packet index, and
 * the parser's key.
 */
package device.protocol;

import app.watch.TaskPackage;

public final class HeartRatePacketRequest extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final byte index;
   public final HeartRateParser parser;

   public HeartRatePacketRequest(byte index, HeartRateParser parser) {
      super(0);
      this.index = index;
      this.parser = parser;
   }

   @Override
   public final Object invoke() {
      byte index = this.index;
      HeartRateParser parser = this.parser;
      return new TaskPackage(new kotlin.Pair<>("00000af0-0000-1000-8000-00805f9b34fb", "00000af1-0000-1000-8000-00805f9b34fb"), false, new byte[]{8, 8, 3, index}, parser.key);
   }
}
