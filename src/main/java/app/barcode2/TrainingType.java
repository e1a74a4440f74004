/*
 * Protobuf lite enum of training types. getNumber returns the wire number given to each constant,
 * from 0 for TYPE_UNKNOWN to 3 for TYPE_GMV.
 */
package app.barcode2;

import com.google.protobuf.Internal;

public enum TrainingType implements Internal.EnumLite {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    private final int value;

    private TrainingType(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
