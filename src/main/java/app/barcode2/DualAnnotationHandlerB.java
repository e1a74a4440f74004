/*
 * Encoder singleton for TargetTypeU. Its class initializer builds two annotations with
 * AnnotationBuilder(9, null), indexed 1 and 2. The first goes into a single-entry map keyed by its
 * annotation type, and the second is handed to AnnotationRegistry.process. INSTANCE is assigned
 * first, because static initializers run in declaration order.
 */
package app.barcode2;

import app.builder.AnnotationBuilder;
import app.encoding.Context2;
import app.encoding.Encoder;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DualAnnotationHandlerB implements Encoder {
    public static final DualAnnotationHandlerB INSTANCE = new DualAnnotationHandlerB();

    static {
        AnnotationBuilder anno1 = new AnnotationBuilder(9, null);
        anno1.index = 1;
        Annotation a1 = anno1.build();
        Map<Class<? extends Annotation>, Annotation> map1 = new HashMap<>();
        map1.put(a1.annotationType(), a1);
        Collections.unmodifiableMap(new HashMap<>(map1));

        AnnotationBuilder anno2 = new AnnotationBuilder(9, null);
        anno2.index = 2;
        IndexedAnnotation a2 = anno2.build();
        HashMap<Class<? extends Annotation>, Annotation> map2 = new HashMap<>();
        // The IndexedAnnotation and one empty map each fill two argument positions.
        AnnotationRegistry.process(a2, map2, a2, map2);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The casts run first, so an obj that is not a TargetTypeU fails with ClassCastException.
        final TargetTypeU value = (TargetTypeU) obj;
        Context2 ctx = (Context2) obj2;
        throw null;
    }
}
