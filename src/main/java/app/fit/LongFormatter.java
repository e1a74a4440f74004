/*
 * Appends a long and a delimiter, then returns the builder's whole text; for example, "x=" with 5
 * and ')' gives "x=5)".
 */
package app.fit;

public final class LongFormatter {

    public static final String appendLong(StringBuilder builder, long scalar, char delimeter) {
        builder.append(scalar);
        builder.append(delimeter);

        return builder.toString();
    }

}
