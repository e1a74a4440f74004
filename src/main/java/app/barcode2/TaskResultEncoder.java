/*
 * Value handler for TaskResult objects, shared through INSTANCE. Its static block runs once at
 * class initialization, after INSTANCE is set. It builds annotations for tags 1 to 5 and puts each
 * in a one-entry map keyed by its annotation type. Tag 6 is built as a Marker and handed to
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

public final class TaskResultEncoder implements ValueHandler {
    public static final TaskResultEncoder INSTANCE = new TaskResultEncoder();

    // Builds the field annotations for tags 1 to 6; the built maps are not kept.
    static {
        // The builder arguments are 9 and null for every tag, and the id assigned before build
        // selects the tag.
        AnnotationBuilder builder1 = new AnnotationBuilder(9, null);
        builder1.id = 1;
        Annotation annotation1 = builder1.build();
        Map annotations1 = new HashMap<>();
        // Keying by annotationType() leaves exactly one entry in each map.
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
        Annotation annotation4 = builder4.build();
        Map annotations4 = new HashMap<>();
        annotations4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(annotations4));
        AnnotationBuilder builder5 = new AnnotationBuilder(9, null);
        builder5.id = 5;
        Annotation annotation5 = builder5.build();
        Map annotations5 = new HashMap<>();
        annotations5.put(annotation5.annotationType(), annotation5);
        Collections.unmodifiableMap(new HashMap<>(annotations5));
        AnnotationBuilder builder6 = new AnnotationBuilder(9, null);
        builder6.id = 6;
        // The sixth tag is built as a Marker and passed with an empty map to the processor, in
        // place of the map pattern used for tags 1 to 5.
        Marker marker6 = builder6.build();
        HashMap annotations6 = new HashMap<>();
        AnnotationProcessor.process(marker6, annotations6, marker6, annotations6);
    }
    
    @Override
    public final void encode(final
    Object input, final Object context) {
        // A non-TaskResult input throws ClassCastException here, so the throw below is reached
        // only for a TaskResult or null.
        final TaskResult value = (TaskResult) input;
        final HandlerContext encoderContext = (HandlerContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
