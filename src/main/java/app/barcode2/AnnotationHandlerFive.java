/*
 * Provides one shared Encoder instance whose class initialization builds field-tag annotations and
 * registers one of them with FieldProperties. Initialization runs once, the first time the class
 * is used, for example on first access to INSTANCE. Each AnnotationBuilder is created with the
 * same arguments, 9 and null, and differs only in the tag number set before build(), which counts
 * up from 1. Each built annotation is put into its own map, keyed by its annotation type.
 */
package app.barcode2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.encoding.Encoder;
import app.proto.AnnotationBuilder;

public final class AnnotationHandlerFive implements Encoder {

    public static final AnnotationHandlerFive INSTANCE = new AnnotationHandlerFive();

    // Tag annotations for fields 1 to 9; only the last one is registered.
    static {
        // The next eight blocks repeat one pattern with tags 1 to 8. A new builder is made for
        // each, so no tag value carries over from one build to the next.
        AnnotationBuilder builder1 = new AnnotationBuilder(9, null);
        builder1.tag = 1;
        Annotation annotation1 = builder1.build();
        Map map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map1));
        AnnotationBuilder builder2 = new AnnotationBuilder(9, null);
        builder2.tag = 2;
        Annotation annotation2 = builder2.build();
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        AnnotationBuilder builder3 = new AnnotationBuilder(9, null);
        builder3.tag = 3;
        Annotation annotation3 = builder3.build();
        Map map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        AnnotationBuilder builder4 = new AnnotationBuilder(9, null);
        builder4.tag = 4;
        Annotation annotation4 = builder4.build();
        Map map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(map4));
        AnnotationBuilder builder5 = new AnnotationBuilder(9, null);
        builder5.tag = 5;
        Annotation annotation5 = builder5.build();
        Map map5 = new HashMap<>();
        map5.put(annotation5.annotationType(), annotation5);
        Collections.unmodifiableMap(new HashMap<>(map5));
        AnnotationBuilder builder6 = new AnnotationBuilder(9, null);
        builder6.tag = 6;
        Annotation annotation6 = builder6.build();
        Map map6 = new HashMap<>();
        map6.put(annotation6.annotationType(), annotation6);
        Collections.unmodifiableMap(new HashMap<>(map6));
        AnnotationBuilder builder7 = new AnnotationBuilder(9, null);
        builder7.tag = 7;
        Annotation annotation7 = builder7.build();
        Map map7 = new HashMap<>();
        map7.put(annotation7.annotationType(), annotation7);
        Collections.unmodifiableMap(new HashMap<>(map7));
        AnnotationBuilder builder8 = new AnnotationBuilder(9, null);
        builder8.tag = 8;
        Annotation annotation8 = builder8.build();
        Map map8 = new HashMap<>();
        map8.put(annotation8.annotationType(), annotation8);
        Collections.unmodifiableMap(new HashMap<>(map8));
        AnnotationBuilder builder9 = new AnnotationBuilder(9, null);
        builder9.tag = 9;
        // Unlike the eight before it, this result is held as a FieldTag so it can be handed to
        // FieldProperties.register.
        FieldTag tag = builder9.build();
        HashMap properties = new HashMap<>();
        // register receives the tag and the new empty properties map twice each, in the order tag,
        // map, tag, map. Because it sits in the static initializer, it runs once per class load.
        FieldProperties.register(tag, properties, tag, properties);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw null;
    }
}
