package strings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** String replacement as the band connection code calls it. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Every occurrence of oldValue in text replaced by newValue, ignoring case when asked. */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.replace(oldValue, newValue);
        }
        return Pattern.compile(Pattern.quote(oldValue), Pattern.CASE_INSENSITIVE)
                .matcher(text).replaceAll(Matcher.quoteReplacement(newValue));
    }
}
