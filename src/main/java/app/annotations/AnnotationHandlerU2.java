/*
 * Exposes a shared Encoder for AnnotationRecordU2 values. Its static initializer makes one
 * annotation per tag with AnnotationBuilder and keeps each in a one-entry map keyed by its type,
 * copied into a read-only view.
 */
package app.annotations;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import ke.Context2;
import ke.Encoder;
import z.AnnotationBuilder;

public final class AnnotationHandlerU2 implements Encoder {
    public static final AnnotationHandlerU2 INSTANCE = new AnnotationHandlerU2();

    // Builds the field descriptors for tags 1 and 2.
    static {
        // Every tag uses a new builder made with the same arguments, 10 and null, so no tag value
        // carries over between builds.
        AnnotationBuilder builder1 = new AnnotationBuilder(10, null);
        builder1.tag = 1;
        Annotation annotation1 = builder1.build();
        Map map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map1));
        AnnotationBuilder builder2 = new AnnotationBuilder(10, null);
        builder2.tag = 2;
        FieldTag fieldTag = builder2.build();
        HashMap tagMap = new HashMap<>();
        tagMap.put(fieldTag.annotationType(), fieldTag);
        Collections.unmodifiableMap(new HashMap<>(tagMap));
    }

    @Override
    public void encode(Object o,Object optional) {
        // Wrongly typed arguments make these casts throw ClassCastException.
        AnnotationRecordU2 traversal = (AnnotationRecordU2)o;
        Context2 context = (Context2)optional;
        throw null;
    }
}
