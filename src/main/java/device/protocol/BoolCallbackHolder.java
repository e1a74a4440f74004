/*
 * On execute, posts true with no value to a listener held in a static field, so every instance
 * reports to the same listener; nothing is posted while that field is null.
 */
package device.protocol;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultListener;

public final class BoolCallbackHolder implements KeyedCommand {
   public static ResultListener<Boolean> callback;
   public final UUID key = UUID.randomUUID();

   @Override
   public final void execute() {
      ResultListener<Boolean> listener = callback;
      if (listener != null) {
         TextUtils2.postResult(true, null, listener);
      }

   }

   @Override
   public final UUID getKey() {
      return this.key;
   }
}
