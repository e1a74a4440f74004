/*
 * Starts StringBuilders from one or two strings. emitFlag wraps a boolean in a Result.Status and
 * passes it to a DataCallback.
 */
package app.util;

import app.dispatch.DataCallback;
import app.dispatch.Result;

public final class Builders {
   public static StringBuilder newBuilder(String s) {
      return new StringBuilder().append(s);
   }

   public static StringBuilder concat(String a, String b) {
      return new StringBuilder().append(a).append(b);
   }

   /**
    * Hands the flag to the callback as its status.
    */
   public static void emitFlag(boolean flag, DataCallback callback) {
      callback.onResult(new Result.Status<>(flag));
   }
}
