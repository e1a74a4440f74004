/*
 * Wraps a Boolean listener for raw payload sends: a Status2 result reaches the wrapped callback as
 * a new Status2 with the same status and a null second value, while other results are not passed
 * on.
 */
package app.sync;

import app.watch.Result;
import app.watch.ResultListener;

public final class BooleanResultForwarder implements ResultListener<Boolean> {
   public final ResultListener<Boolean> callback;

   public BooleanResultForwarder(ResultListener<Boolean> callback) {
      this.callback = callback;
   }

   @Override
   public final void onResult(Result<Boolean> result) {
      if (result instanceof Result.Status2) {
         this.callback.onResult(new Result.Status2<>(((Result.Status2) result).status, null));
      } else {
         boolean success = result instanceof Result.Success;
      }
   }
}
