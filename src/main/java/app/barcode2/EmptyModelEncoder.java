/*
 * Value handler for EmptyModel objects, shared through INSTANCE. Loading the class sets INSTANCE
 * and then runs the static block once, in textual order. That block repeats one pattern for tags 1
 * to 11: configure an AnnotationBuilder, build the annotation, and copy it into a one-entry map.
 * Tag 12 differs: it is built as a Marker and passed to AnnotationProcessor.process. If any step
 * in the block throws, class initialization fails, and INSTANCE becomes unusable with it. The
 * encode method performs two casts and then throws.
 */
package app.barcode2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import encoding.HandlerContext;
import encoding.ValueHandler;
import support.AnnotationBuilder;

public final class EmptyModelEncoder implements ValueHandler {
    public static final EmptyModelEncoder INSTANCE = new EmptyModelEncoder();

    // Builds the field annotations for tags 1 to 12; the built maps are not kept.
    static {
        // Each of the twelve builders is created with 9 and null. Only its id differs, and that id
        // is set before build is called.
        AnnotationBuilder builder1 = new AnnotationBuilder(9, null);
        builder1.id = 1;
        Annotation annotation1 = builder1.build();
        Map annotations1 = new HashMap<>();
        // The key is the annotation's own annotationType(), so each map has exactly one entry. For
        // tag 1 that key is the built annotation's type.
        annotations1.put(annotation1.annotationType(), annotation1);
        // The new HashMap is a copy, so the unmodifiable wrapper would not reflect later puts to
        // annotations1.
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
        Annotation annotation6 = builder6.build();
        Map annotations6 = new HashMap<>();
        annotations6.put(annotation6.annotationType(), annotation6);
        Collections.unmodifiableMap(new HashMap<>(annotations6));
        AnnotationBuilder builder7 = new AnnotationBuilder(9, null);
        builder7.id = 7;
        Annotation annotation7 = builder7.build();
        Map annotations7 = new HashMap<>();
        annotations7.put(annotation7.annotationType(), annotation7);
        Collections.unmodifiableMap(new HashMap<>(annotations7));
        AnnotationBuilder builder8 = new AnnotationBuilder(9, null);
        builder8.id = 8;
        Annotation annotation8 = builder8.build();
        Map annotations8 = new HashMap<>();
        annotations8.put(annotation8.annotationType(), annotation8);
        Collections.unmodifiableMap(new HashMap<>(annotations8));
        AnnotationBuilder builder9 = new AnnotationBuilder(9, null);
        builder9.id = 9;
        Annotation annotation9 = builder9.build();
        Map annotations9 = new HashMap<>();
        annotations9.put(annotation9.annotationType(), annotation9);
        Collections.unmodifiableMap(new HashMap<>(annotations9));
        // Tags 10 and 11 follow the same steps as tags 1 to 9. Only the id value changes.
        AnnotationBuilder builder10 = new AnnotationBuilder(9, null);
        builder10.id = 10;
        Annotation annotation10 = builder10.build();
        Map annotations10 = new HashMap<>();
        annotations10.put(annotation10.annotationType(), annotation10);
        Collections.unmodifiableMap(new HashMap<>(annotations10));
        AnnotationBuilder builder11 = new AnnotationBuilder(9, null);
        builder11.id = 11;
        Annotation annotation11 = builder11.build();
        Map annotations11 = new HashMap<>();
        annotations11.put(annotation11.annotationType(), annotation11);
        Collections.unmodifiableMap(new HashMap<>(annotations11));
        AnnotationBuilder builder12 = new AnnotationBuilder(9, null);
        builder12.id = 12;
        // The last tag is built as a Marker instead of a plain Annotation, so build must return a
        // type that is assignable to Marker.
        Marker marker12 = builder12.build();
        HashMap annotations12 = new HashMap<>();
        // The same marker and the same empty map are passed twice; what process does with them is
        // decided inside AnnotationProcessor.
        AnnotationProcessor.process(marker12, annotations12, marker12, annotations12);
    }
    
    @Override
    public final void encode(final
    Object input, final Object context) {
        // A non-EmptyModel input causes ClassCastException here, before the throw is reached. A
        // non-HandlerContext context fails on the next line.
        final EmptyModel value = (EmptyModel) input;
        final HandlerContext encoderContext = (HandlerContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
