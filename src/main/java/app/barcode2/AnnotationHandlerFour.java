/*
 * Provides one shared Encoder instance whose class initialization builds tag annotations for tags
 * 1 to 4 and registers the last with FieldProperties. Every builder gets the same constructor
 * arguments, 9 and null, and differs only in its tag.
 */
package app.barcode2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.encoding.Encoder;
import app.proto.AnnotationBuilder;

public final class AnnotationHandlerFour implements Encoder {

    public static final AnnotationHandlerFour INSTANCE = new AnnotationHandlerFour();

    // Tag annotations for fields 1 to 4; only the last one is registered.
    static {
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
        // Only this fourth result is kept, typed as FieldTag, for the register call below.
        FieldTag tag = builder4.build();
        HashMap properties = new HashMap<>();
        // The tag and the new empty properties map are each passed twice. This runs once, when the
        // class is first initialized.
        FieldProperties.register(tag, properties, tag, properties);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw null;
    }
}
