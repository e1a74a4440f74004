/*
 * Zero-argument function for the bound-status request: invoke wraps the payload in a TaskPackage
 * for the 0af0/0af6 UUID pair, with the boolean flag set and the parser's key attached.
 */
package device.protocol;

import app.watch.TaskPackage;

public final class BoundRequest extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final kotlin.jvm.internal.Ref.ObjectRef<byte[]> payload;
   public final BoundStatusParser parser;

   public BoundRequest(kotlin.jvm.internal.Ref.ObjectRef<byte[]> payload, BoundStatusParser parser) {
      super(0);
      this.payload = payload;
      this.parser = parser;
   }

   @Override
   public final Object invoke() {
      // The payload is read at invoke time, so a payload stored in the shared reference after
      // construction is the one sent.
      byte[] bytes = this.payload.element;
      BoundStatusParser parser = this.parser;
      return new TaskPackage(new kotlin.Pair<>("00000af0-0000-1000-8000-00805f9b34fb", "00000af6-0000-1000-8000-00805f9b34fb"), true, bytes, parser.key);
   }
}
