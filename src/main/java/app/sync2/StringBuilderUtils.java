/*
 * Appends a string and then a char to the builder in place and returns the builder's full
 * contents.
 */
package app.sync2;

public final class StringBuilderUtils {
    public static String appendThenBuild(StringBuilder sb, String appendString, char extra) {
        sb.append(appendString);
        sb.append(extra);
        return sb.toString();
    }
}
