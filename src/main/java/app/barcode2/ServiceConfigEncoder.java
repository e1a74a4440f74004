/*
 * Value handler for ServiceConfig objects, shared through INSTANCE. When the class loads, the
 * static block builds annotations for tags 1 to 3 and puts each in a one-entry map keyed by its
 * annotation type. Tag 4 is built as a Marker and given to AnnotationProcessor.process. The encode
 * method casts its arguments and then throws.
 */
package app.barcode2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import encoding.HandlerContext;
import encoding.ValueHandler;
import support.AnnotationBuilder;

public final class ServiceConfigEncoder implements ValueHandler {
    public static final ServiceConfigEncoder INSTANCE = new ServiceConfigEncoder();

    // Builds the field annotations for tags 1 to 4; the built maps are not kept.
    static {
        // The builder is created with 9 and null, and the tag is assigned through id before build.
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
        // build's result for tag 4 is typed as Marker and passed, together with an empty map, to
        // the processor.
        Marker marker4 = builder4.build();
        HashMap annotations4 = new HashMap<>();
        AnnotationProcessor.process(marker4, annotations4, marker4, annotations4);
    }
    
    @Override
    public final void encode(final
    Object input, final Object context) {
        // A wrong-typed input or context surfaces as ClassCastException before the throw is
        // reached.
        final ServiceConfig value = (ServiceConfig) input;
        final HandlerContext encoderContext = (HandlerContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
