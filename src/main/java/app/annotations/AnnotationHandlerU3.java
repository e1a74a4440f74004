/*
 * Provides a shared Encoder for AnnotationRecordU3 values. During class initialization the static
 * block makes one annotation per tag with AnnotationBuilder. Each annotation is placed in a fresh
 * map keyed by annotationType(), and that map is copied and wrapped as read-only. encode receives
 * both arguments as Object and narrows them by cast.
 */
package app.annotations;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import ke.Context2;
import ke.Encoder;
import z.AnnotationBuilder;

public final class AnnotationHandlerU3 implements Encoder {
    public static final AnnotationHandlerU3 INSTANCE = new AnnotationHandlerU3();

    // Builds the field descriptors for tags 3 to 5.
    static {
        AnnotationBuilder builder1 = new AnnotationBuilder(10, null);
        builder1.tag = 3;
        Annotation annotation1 = builder1.build();
        Map map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        // new HashMap<>(map1) copies the entries before wrapping, so a later put into map1 would
        // not show through the read-only view.
        Collections.unmodifiableMap(new HashMap<>(map1));
        AnnotationBuilder builder2 = new AnnotationBuilder(10, null);
        builder2.tag = 4;
        Annotation annotation2 = builder2.build();
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        AnnotationBuilder builder3 = new AnnotationBuilder(10, null);
        builder3.tag = 5;
        FieldTag fieldTag = builder3.build();
        HashMap tagMap = new HashMap<>();
        tagMap.put(fieldTag.annotationType(), fieldTag);
        Collections.unmodifiableMap(new HashMap<>(tagMap));
    }

    @Override
    public void encode(Object o,Object optional) {
        // Unless o is an AnnotationRecordU3 and optional a Context2, these casts throw
        // ClassCastException; null passes them.
        AnnotationRecordU3 traversal = (AnnotationRecordU3)o;
        Context2 context = (Context2)optional;
        throw null;
    }
}
