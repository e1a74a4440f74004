package app.image;

import java.util.List;

/**
 * A bitmap's RGB565 pixels, and their run-length form: colors[i] repeated counts[i] times.
 */
public final class RleData {
    public final List<Integer> colors;
    public final List<Integer> counts;
    public final List<Integer> pixels;
    public int width;
    public int height;

    public RleData(List<Integer> colors, List<Integer> counts, List<Integer> pixels) {
        this.colors = colors;
        this.counts = counts;
        this.pixels = pixels;
    }
}
