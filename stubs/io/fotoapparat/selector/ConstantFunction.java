package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

/**
 * Part of the replacement of Fotoapparat (not served): the selector of one given value. Among a
 * camera's options (an Iterable) it picks the value if the camera has it, else none (the library's
 * single); for a range or anything else it gives the value itself (a manual setting).
 */
public class ConstantFunction implements Function1<Object, Object> {
    public final Object value;

    public ConstantFunction(Object value) {
        this.value = value;
    }

    @Override
    public Object invoke(Object input) {
        if (input instanceof Iterable) {
            for (Object option : (Iterable<?>) input) {
                if (value.equals(option)) {
                    return value;
                }
            }
            return null;
        }
        return value;
    }
}
