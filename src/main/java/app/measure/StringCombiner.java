/*
 * Declares one operation taking two strings and returning one string.
 */
package app.measure;

public interface StringCombiner {
    String combine(String str, String str2);
}
