/*
 * Offers one shared Encoder for AnnotationRecordW0 values. Its static initializer builds a tagged
 * annotation per tag with AnnotationBuilder, keeps each in a one-entry map keyed by
 * annotationType(), and copies that map into an unmodifiable view.
 */
package app.annotations;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import ke.Context2;
import ke.Encoder;
import z.AnnotationBuilder;

public final class AnnotationHandlerW0 implements Encoder {
    public static final AnnotationHandlerW0 INSTANCE = new AnnotationHandlerW0();

    // Builds the field descriptors for tags 1 to 3.
    static {
        AnnotationBuilder builder1 = new AnnotationBuilder(10, null);
        builder1.tag = 1;
        Annotation annotation1 = builder1.build();
        // A new map for every tag means no annotation shares a map with another, even when their
        // types match.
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
        FieldTag fieldTag = builder3.build();
        HashMap tagMap = new HashMap<>();
        tagMap.put(fieldTag.annotationType(), fieldTag);
        Collections.unmodifiableMap(new HashMap<>(tagMap));
    }

    @Override
    public void encode(Object o,Object optional) {
        // Arguments of any other type make these casts throw ClassCastException.
        AnnotationRecordW0 traversal = (AnnotationRecordW0)o;
        Context2 context = (Context2)optional;
        throw null;
    }
}
