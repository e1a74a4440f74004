package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

/**
 * Part of the replacement of Fotoapparat (not served): the selector that picks nothing, so the
 * camera keeps the setting it has.
 */
public final class NoOpFunction implements Function1<Object, Object> {
    public static final NoOpFunction INSTANCE = new NoOpFunction();

    @Override
    public Object invoke(Object input) {
        return null;
    }
}
