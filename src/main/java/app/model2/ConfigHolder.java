package app.model2;

import camera.CameraParameter;

import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;

import app.camera.config2.SelectorException;

import flags.Scheduler;

import selection.Selector;

public final class ConfigHolder implements ValueSupplier {
    /**
     * Single shared instance; the class keeps no per-instance state.
     */
    public static final ConfigHolder INSTANCE = new ConfigHolder();

    // Returns the selected value as an int, failing when it is missing or not accepted by the parameter.
    public static final int resolveInt(Selector selector, CameraParameter parameter) {
        // The selected value must be Comparable, and a Number for the final conversion, or a
        // ClassCastException follows.
        Comparable value = (Comparable) selector.select(parameter);
        if (value == null) {
            throw new SelectorException(parameter);
        }
        if (!parameter.accepts(value)) {
            throw new SelectorException(value, parameter);
        }
        return ((Number) value).intValue();
    }

    @Override
    public Object get() {
        ConfigKey<Long> extensionVersion = ConfigKeys.longKey;
        return Scheduler.INSTANCE.get().getValue();
    }

    public static CurrentPlaying currentPlaying;
}
