package runtime;

/**
 * String concatenation as the compiled code spells it: a StringBuilder that already holds the
 * given parts, in order, for the caller to append the rest to.
 */
public final class ConcatHelper {
    private ConcatHelper() {
    }

    public static StringBuilder builderOf(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb;
    }
}
