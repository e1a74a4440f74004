/*
 * Supplies one shared Encoder for AnnotationRecordW2 values. The static block runs once at class
 * initialization, making an annotation per tag with a fresh AnnotationBuilder. Each annotation
 * goes into its own single-entry map under annotationType(), and a copy of that map is wrapped as
 * unmodifiable. encode narrows its two Object arguments by cast.
 */
package app.annotations;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import ke.Context2;
import ke.Encoder;
import z.AnnotationBuilder;

public final class AnnotationHandlerW2 implements Encoder {
    /**
     * Created at class initialization before the static block below, because static initializers
     * run in textual order.
     */
    public static final AnnotationHandlerW2 INSTANCE = new AnnotationHandlerW2();

    // Builds the field descriptors for tags 1 to 4.
    static {
        // All builders take the same arguments, 10 and null, and only the tag set afterwards tells
        // them apart.
        AnnotationBuilder builder1 = new AnnotationBuilder(10, null);
        builder1.tag = 1;
        Annotation annotation1 = builder1.build();
        Map map1 = new HashMap<>();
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
        FieldTag fieldTag = builder4.build();
        HashMap tagMap = new HashMap<>();
        tagMap.put(fieldTag.annotationType(), fieldTag);
        Collections.unmodifiableMap(new HashMap<>(tagMap));
    }

    @Override
    public void encode(Object o,Object optional) {
        // Each cast throws ClassCastException on a wrongly typed argument; null passes through.
        AnnotationRecordW2 traversal = (AnnotationRecordW2)o;
        Context2 context = (Context2)optional;
        throw null;
    }
}
