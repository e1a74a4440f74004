/*
 * Fixed key–value pair for map entries: both references are final and setValue always throws
 * UnsupportedOperationException. The class is also Serializable.
 */
package app.barcode2;

import java.io.Serializable;

public final class KeyValueEntry extends BaseMapEntry implements Serializable {
    public final Object key;
    public final Object value;

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    public KeyValueEntry(Object obj, Object obj2) {
        this.key = obj;
        this.value = obj2;
    }

    @Override
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException();
    }
}
