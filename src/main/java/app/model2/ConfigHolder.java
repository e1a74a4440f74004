/*
 * Exposes one shared INSTANCE whose get returns the current value from Scheduler.INSTANCE. It also
 * offers a static helper that runs a selector over a SupportedRange and checks the result, and a
 * static CurrentPlaying slot.
 */
package app.model2;

import app.camera.parameter.SupportedRange;

import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;

import app.camera.config2.SelectorException;

import app.flags.Scheduler;

import kotlin.jvm.functions.Function1;

public final class ConfigHolder implements ValueSupplier {
    public static final ConfigHolder INSTANCE = new ConfigHolder();

    // Returns the selected value as an int, failing when it is missing or not accepted by the parameter.
    public static final int resolveInt(Function1 selector, SupportedRange parameter) {
        Comparable value = (Comparable) selector.invoke(parameter);
        if (value == null) {
            throw new SelectorException(parameter);
        }
        if (!parameter.accepts(value)) {
            throw new SelectorException(value, parameter);
        }
        // The selected value must be a Number or this cast throws, and intValue truncates, so 2.9
        // becomes 2.
        return ((Number) value).intValue();
    }

    @Override
    public Object get() {
        ConfigKey<Long> extensionVersion = ConfigKeys.longKey;
        return Scheduler.INSTANCE.get().getValue();
    }

    /**
     * This is mutable static state that nothing here assigns.
     */
    public static CurrentPlaying currentPlaying;
}
