/*
 * Value handler for ErrorDetail objects, shared through INSTANCE. During class loading the static
 * block builds annotations for tags 1 to 3 with AnnotationBuilder and stores each in a one-entry
 * map keyed by its annotation type. Tag 4 is built as a Marker and passed to
 * AnnotationProcessor.process. The encode method casts its arguments and then throws.
 */
package app.barcode2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import encoding.HandlerContext;
import encoding.ValueHandler;
import support.AnnotationBuilder;

public final class ErrorDetailEncoder implements ValueHandler {
    public static final ErrorDetailEncoder INSTANCE = new ErrorDetailEncoder();

    // Builds the field annotations for tags 1 to 4; the built maps are not kept.
    static {
        // The builder arguments are always 9 and null, and only the id assigned afterwards tells
        // the tags apart.
        AnnotationBuilder builder1 = new AnnotationBuilder(9, null);
        builder1.id = 1;
        Annotation annotation1 = builder1.build();
        Map annotations1 = new HashMap<>();
        annotations1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(annotations1));
        AnnotationBuilder builder2 = new AnnotationBuilder(9, null);
        builder2.id = 2;
        Annotation annotation2 = builder2.build();
        Map annotations2 = new HashMap<>();
        annotations2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(annotations2));
        AnnotationBuilder builder3 = new AnnotationBuilder(9, null);
        builder3.id = 3;
        Annotation annotation3 = builder3.build();
        Map annotations3 = new HashMap<>();
        annotations3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(annotations3));
        AnnotationBuilder builder4 = new AnnotationBuilder(9, null);
        builder4.id = 4;
        // For tag 4, build's result is kept as a Marker and sent with an empty HashMap to
        // AnnotationProcessor.process.
        Marker marker4 = builder4.build();
        HashMap annotations4 = new HashMap<>();
        AnnotationProcessor.process(marker4, annotations4, marker4, annotations4);
    }
    
    @Override
    public final void encode(final
    Object input, final Object context) {
        // The casts come first, so wrong-typed arguments surface as ClassCastException. A null
        // input passes both casts.
        final ErrorDetail value = (ErrorDetail) input;
        final HandlerContext encoderContext = (HandlerContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
