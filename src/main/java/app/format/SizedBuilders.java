package app.format;

/** A string builder of the given capacity holding the four parts in order. */
public final class SizedBuilders {
    private SizedBuilders() {
    }

    public static StringBuilder create(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }
}
