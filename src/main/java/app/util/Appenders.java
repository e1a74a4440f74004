/*
 * Small StringBuilder helpers: one starts a builder from a single char, the other appends four
 * strings in order.
 */
package app.util;

public final class Appenders {
   public static StringBuilder fromChar(char c) {
      return new StringBuilder().append(c);
   }

   public static void appendAll(StringBuilder sb2, String s, String s1, String s2, String s3) {
      sb2.append(s);
      sb2.append(s1);
      sb2.append(s2);
      sb2.append(s3);
   }
}
