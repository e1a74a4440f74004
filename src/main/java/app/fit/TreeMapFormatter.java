/*
 * Appends a TreeMap's text, with entries in key order, and a closing char, then returns the whole
 * builder text; for example, "d=" with {1=2} and ')' gives "d={1=2})".
 */
package app.fit;

import java.util.TreeMap;

public final class TreeMapFormatter {

    public static final String appendMap(StringBuilder builder, TreeMap map, char ch) {
        builder.append(map);
        builder.append(ch);

        return builder.toString();
    }

}
