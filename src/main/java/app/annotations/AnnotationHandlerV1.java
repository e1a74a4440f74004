/*
 * Gives one shared Encoder for AnnotationRecordV1 values. On first use of the class, the static
 * initializer creates a builder per tag, sets its tag and builds an annotation. Each annotation is
 * stored under its annotationType() in a new map, which is then copied and wrapped read-only.
 * encode accepts untyped arguments and casts them to AnnotationRecordV1 and Context2.
 */
package app.annotations;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import ke.Context2;
import ke.Encoder;
import z.AnnotationBuilder;

public final class AnnotationHandlerV1 implements Encoder {
    public static final AnnotationHandlerV1 INSTANCE = new AnnotationHandlerV1();

    // Builds the field descriptors for tags 1 to 5.
    static {
        // Each builder is constructed with 10 and null, and only its tag differs from one block to
        // the next.
        AnnotationBuilder builder1 = new AnnotationBuilder(10, null);
        builder1.tag = 1;
        Annotation annotation1 = builder1.build();
        Map map1 = new HashMap<>();
        // Keying by annotationType() stores the annotation under its interface, so each one-entry
        // map maps that type to its instance.
        map1.put(annotation1.annotationType(), annotation1);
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
        FieldTag fieldTag = builder5.build();
        HashMap tagMap = new HashMap<>();
        tagMap.put(fieldTag.annotationType(), fieldTag);
        Collections.unmodifiableMap(new HashMap<>(tagMap));
    }

    @Override
    public void encode(Object o,Object optional) {
        // A value of the wrong type here throws ClassCastException; null passes either cast
        // unchanged.
        AnnotationRecordV1 traversal = (AnnotationRecordV1)o;
        Context2 context = (Context2)optional;
        throw null;
    }
}
