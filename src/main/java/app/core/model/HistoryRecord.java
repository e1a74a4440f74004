package app.core.model;

/**
 * A record the band keeps in its history. Entry is the two-part record GattResponseParser reads:
 * a name from the first part, then a 16-bit value, four single bytes, four 16-bit values and a
 * flag from the second.
 */
public abstract class HistoryRecord {

    public static final class Entry extends HistoryRecord {
        public final String name;
        public final int value;
        public final int byte1;
        public final int byte2;
        public final int byte3;
        public final int byte4;
        public final int short1;
        public final int short2;
        public final int short3;
        public final int short4;
        /** True when the record's last byte is 0. */
        public final boolean flag;

        public Entry(String name, int value, int byte1, int byte2, int byte3, int byte4, int short1, int short2, int short3, int short4, boolean flag) {
            this.name = name;
            this.value = value;
            this.byte1 = byte1;
            this.byte2 = byte2;
            this.byte3 = byte3;
            this.byte4 = byte4;
            this.short1 = short1;
            this.short2 = short2;
            this.short3 = short3;
            this.short4 = short4;
            this.flag = flag;
        }

        @Override
        public String toString() {
            return "Entry(name=" + name + ", value=" + value + ", bytes=" + byte1 + "/" + byte2 + "/" + byte3 + "/" + byte4
                    + ", shorts=" + short1 + "/" + short2 + "/" + short3 + "/" + short4 + ", flag=" + flag + ')';
        }
    }
}
