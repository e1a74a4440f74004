package app.flags;

import app.measure.ValueSupplier;

/**
 * Part of the replacement of the measurement library's internals that the tree copied in part:
 * the holder of the flag values that Play services deliver to the measurement code. Nothing
 * delivers flag values here, so a value reads null (none delivered) and the code reading the flag
 * keeps its own default.
 */
public final class Scheduler implements ValueSupplier {
    public static final Scheduler INSTANCE = new Scheduler();

    private final Values values = new Values();

    @Override
    public Values get() {
        return values;
    }

    public static final class Values {
        /** The delivered value: none is delivered here. */
        public Long getValue() {
            return null;
        }

        /** The second delivered value: none is delivered here either. */
        public Long secondaryValue() {
            return null;
        }
    }
}
