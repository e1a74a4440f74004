/*
 * Value handler for RequestLog objects, shared through INSTANCE. Its static block builds a single
 * tag-1 Marker with AnnotationBuilder and passes it to AnnotationProcessor.process. The encode
 * method casts its arguments and then throws.
 */
package app.barcode2;

import java.util.HashMap;
import encoding.HandlerContext;
import encoding.ValueHandler;
import support.AnnotationBuilder;

public final class RequestLogEncoder implements ValueHandler {
    public static final RequestLogEncoder INSTANCE = new RequestLogEncoder();

    // Builds the field annotation for tag 1; the built map is not kept.
    static {
        AnnotationBuilder builder1 = new AnnotationBuilder(9, null);
        builder1.id = 1;
        // The only tag is built directly as a Marker and goes to the processor with an empty map.
        Marker marker1 = builder1.build();
        HashMap annotations1 = new HashMap<>();
        AnnotationProcessor.process(marker1, annotations1, marker1, annotations1);
    }
    
    @Override
    public final void encode(final
    Object input, final Object context) {
        // A non-RequestLog input fails with ClassCastException here, before the throw.
        final RequestLog value = (RequestLog) input;
        final HandlerContext encoderContext = (HandlerContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
