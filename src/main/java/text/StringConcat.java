package text;

/** Appends parts to a started StringBuilder and gives the whole text. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String join(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
