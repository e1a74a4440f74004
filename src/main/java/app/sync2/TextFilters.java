package app.sync2;

/**
 * The mode UnprintableCharFilter reads before it filters; the filter has one mode, which rejects
 * input holding characters outside the BMP.
 */
public final class TextFilters {
    public static int mode;

    private TextFilters() {
    }
}
