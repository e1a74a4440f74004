/*
 * On execute, posts false with no value to this instance's own listener; unlike the static
 * listener in BoolCallbackHolder, each handler carries its own, and nothing is posted while it is
 * null.
 */
package device.protocol;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultListener;

public final class BoolResponseHandler implements KeyedCommand {
   public final UUID key = UUID.randomUUID();
   public ResultListener<Boolean> callback;

   @Override
   public final UUID getKey() {
      return this.key;
   }

   @Override
   public final void execute() {
      ResultListener<Boolean> listener = this.callback;
      if (listener != null) {
         TextUtils2.postResult(false, null, listener);
      }

   }
}
