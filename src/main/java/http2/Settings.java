package http2;

public final class Settings {
    public final int[] values = new int[10];
    // bit i is set when values[i] holds a value
    public int flags;

    // setting 7 is the initial window size; 65535 when it is not set
    public final int getInitialWindowSize() {
        int bit = 7;
        return (flags & (1 << bit)) != 0 ? values[bit] : 65535;
    }

    /**
     * Copies only the settings marked present in other; settings unset there leave values here
     * untouched.
     */
    public final void merge(Settings other) {
        for (int i = 0; i < 10; i++) {
            int bit = 1 << i;
            boolean present = (other.flags & bit) != 0;
            if (present) set(i, other.values[i]);
        }
    }

    public final Settings set(int id, int value) {
        // Out-of-range ids are ignored without error, and this is returned either way for
        // chaining.
        if (id >= 0 && id < values.length) {
            int bit = (1 << id);
            flags |= bit;
            values[id] = value;
        }
        return this;
    }


}
