package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

/**
 * Part of the replacement of Fotoapparat (not served): the selector that asks each of its
 * selectors in turn and takes the first answer that is not null (the library's firstAvailable).
 */
public class ChainedFunction implements Function1<Object, Object> {
    public final Function1[] functions;

    public ChainedFunction(Function1[] functions) {
        this.functions = functions;
    }

    @Override
    public Object invoke(Object input) {
        for (Function1 function : functions) {
            Object result = function.invoke(input);
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
