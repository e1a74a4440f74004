/*
 * Encoder singleton for ItemMissedEvent. Its class initializer builds four annotations from
 * AnnotationBuilder(9, null) with indices 1 to 4. Indices 1 to 3 each go into their own
 * single-entry map keyed by annotation type, and index 4 is handed to AnnotationRegistry.process.
 * Static initializers run in declaration order, so INSTANCE exists before this block runs.
 */
package app.barcode2;

import app.builder.AnnotationBuilder;
import app.encoding.Context2;
import app.encoding.Encoder;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class QuadAnnotationHandler implements Encoder {
    public static final QuadAnnotationHandler INSTANCE = new QuadAnnotationHandler();

    static {
        AnnotationBuilder anno1 = new AnnotationBuilder(9, null);
        anno1.index = 1;
        Annotation a1 = anno1.build();
        Map<Class<? extends Annotation>, Annotation> map1 = new HashMap<>();
        map1.put(a1.annotationType(), a1);
        Collections.unmodifiableMap(new HashMap<>(map1));

        AnnotationBuilder anno2 = new AnnotationBuilder(9, null);
        anno2.index = 2;
        Annotation a2 = anno2.build();
        Map<Class<? extends Annotation>, Annotation> map2 = new HashMap<>();
        map2.put(a2.annotationType(), a2);
        Collections.unmodifiableMap(new HashMap<>(map2));

        AnnotationBuilder anno3 = new AnnotationBuilder(9, null);
        anno3.index = 3;
        Annotation a3 = anno3.build();
        Map<Class<? extends Annotation>, Annotation> map3 = new HashMap<>();
        map3.put(a3.annotationType(), a3);
        Collections.unmodifiableMap(new HashMap<>(map3));

        AnnotationBuilder anno4 = new AnnotationBuilder(9, null);
        anno4.index = 4;
        // Only this last build is typed as IndexedAnnotation, which is the type process takes.
        IndexedAnnotation a4 = anno4.build();
        HashMap<Class<? extends Annotation>, Annotation> map4 = new HashMap<>();
        // The annotation fills both annotation positions and the same empty map fills both map
        // positions.
        AnnotationRegistry.process(a4, map4, a4, map4);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The casts run first, so an obj that is not an ItemMissedEvent fails with
        // ClassCastException.
        final ItemMissedEvent value = (ItemMissedEvent) obj;
        Context2 ctx = (Context2) obj2;
        throw null;
    }
}
