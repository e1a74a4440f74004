/*
 * Encoder for CalendarEvent values, shared through the single INSTANCE. Class initialization
 * creates that instance first. It then builds field annotations for tags 1 through 6 in order,
 * each from a fresh AnnotationBuilder given the same constructor arguments and placed alone in a
 * map keyed by its annotation type. encode takes an untyped object and context and casts them to
 * CalendarEvent and Context2.
 */
package app.annotations;

import builders.AnnotationBuilder;
import encoders.Context2;
import encoders.Encoder;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CalendarEventEncoder implements Encoder {
    /**
     * Assigned once, at the top of the static initializer and before any annotation is built, so
     * every caller shares this one encoder.
     */
    public static final CalendarEventEncoder INSTANCE;

    // Builds one Protobuf annotation per field tag.
    static {
        INSTANCE = new CalendarEventEncoder();
        // Each tag repeats the same steps: new builder, set tag, build, then put the result in a
        // one-entry map keyed by annotationType(). Only the tag number changes between steps.
        AnnotationBuilder builder1 = new AnnotationBuilder(10, null);
        builder1.tag = 1;
        Annotation annotation1 = builder1.build();
        Map map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        // new HashMap<>(map1) copies the entry before the read-only wrapper is applied, so later
        // puts into map1 would not show through it.
        Collections.unmodifiableMap(new HashMap<>(map1));
        AnnotationBuilder builder2 = new AnnotationBuilder(10, null);
        builder2.tag = 2;
        Annotation annotation2 = builder2.build();
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        AnnotationBuilder builder3 = new AnnotationBuilder(10, null);
        builder3.tag = 3;
        Annotation annotation3 = builder3.build();
        Map map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        AnnotationBuilder builder4 = new AnnotationBuilder(10, null);
        builder4.tag = 4;
        Annotation annotation4 = builder4.build();
        Map map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(map4));
        AnnotationBuilder builder5 = new AnnotationBuilder(10, null);
        builder5.tag = 5;
        Annotation annotation5 = builder5.build();
        Map map5 = new HashMap<>();
        map5.put(annotation5.annotationType(), annotation5);
        Collections.unmodifiableMap(new HashMap<>(map5));
        AnnotationBuilder builder6 = new AnnotationBuilder(10, null);
        builder6.tag = 6;
        // The sixth and last tag's result is held as a Protobuf rather than a plain Annotation,
        // and its map is keyed the same way.
        Protobuf protobuf = builder6.build();
        HashMap map6 = new HashMap<>();
        map6.put(protobuf.annotationType(), protobuf);
        Collections.unmodifiableMap(new HashMap<>(map6));
    }

    @Override
    public final void encode(Object obj, Object context) {
        // A ClassCastException is thrown here if obj is not a CalendarEvent or context is not a
        // Context2.
        CalendarEvent calendarEvent = (CalendarEvent) obj;
        Context2 encoderContext = (Context2) context;
        throw null;
    }

}
