/*
 * Holds a random UUID key and a Boolean callback. execute reports false to the callback through
 * TextUtils2.postResult and does nothing when no callback is set, and no reply parsing is done
 * here.
 */
package device.protocol;

import app.watch.KeyedCommand;
import app.watch.ResultListener;
import caldabex.reflex.callbacks.TextUtils2;

import java.util.UUID;

public final class CancelableBoolHandler implements KeyedCommand {
   public final UUID key = UUID.randomUUID();
   public ResultListener<Boolean> callback;

   public CancelableBoolHandler() {
      super();
   }

   @Override
   public UUID getKey() {
      return this.key;
   }

   @Override
   public void execute() {
      if (this.callback != null) {
         ResultListener listener = this.callback;
         boolean success = false;
         TextUtils2.postResult(success, null, listener);
      }

   }
}
