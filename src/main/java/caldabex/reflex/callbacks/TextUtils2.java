/*
 * Small helpers. appendBoth adds prefix then postFix and returns the builder's whole text,
 * including any earlier content. postResult wraps a flag and a message in a Status2 and delivers
 * it to the listener.
 */
package caldabex.reflex.callbacks;

import app.watch.Result;
import app.watch.ResultListener;

public final class TextUtils2 {
   public static final String appendBoth(StringBuilder builder, String prefix, String postFix) {
      return builder.append(prefix).append(postFix).toString();
   }

   public static final void postResult(boolean value, String errorMessage, ResultListener listener) {
      listener.onResult(new Result.Status2<>(value, errorMessage));
   }
}
