/*
 * Builds strings: an int appended after a prefix with a preset capacity, or a list followed by one
 * closing char.
 */
package app.util;

import java.util.ArrayList;

public final class Strings {
   /**
    * The first argument only sizes the builder and is not part of the output.
    */
   public static String concatWithCapacity(int i, String s, int i2) {
      return new StringBuilder(i).append(s).append(i2).toString();
   }

   public static String appendListAndChar(StringBuilder sb2, ArrayList messageBuffer, char endChar) {
      sb2.append(messageBuffer);
      sb2.append(endChar);
      return sb2.toString();
   }
}
