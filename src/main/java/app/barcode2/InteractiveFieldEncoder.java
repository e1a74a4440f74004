/*
 * Singleton ValueHandler for InteractiveField values whose static initializer builds protobuf
 * field annotations for tags 1 through 6 with AnnotationBuilder. Tags 1 to 5 each go through the
 * same steps: set the tag, build the annotation, put it in a fresh HashMap keyed by its annotation
 * type, then wrap a copy in an unmodifiable map. The tag 6 marker is instead passed with a new
 * HashMap to AnnotationMaps.register.
 */
package app.barcode2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import protoconfig.AnnotationBuilder;

public final class InteractiveFieldEncoder implements encoding.ValueHandler {
    public static final InteractiveFieldEncoder INSTANCE = new InteractiveFieldEncoder();

    static {
        // Each tag gets a new builder created with the same arguments, 9 and null, so no setting
        // carries over from the previous tag.
        AnnotationBuilder builder = new AnnotationBuilder(9, null);
        builder.tag = 1;
        Annotation protobufAnnotation = builder.build();
        Map map = new HashMap();
        map.put(protobufAnnotation.annotationType(), protobufAnnotation);
        // The map is copied into a new HashMap before wrapping, so later changes to the original
        // cannot show through the unmodifiable map.
        map = Collections.unmodifiableMap(new HashMap(map));
        builder = new AnnotationBuilder(9, null);
        builder.tag = 2;
        protobufAnnotation = builder.build();
        map = new HashMap();
        map.put(protobufAnnotation.annotationType(), protobufAnnotation);
        map = Collections.unmodifiableMap(new HashMap(map));
        builder = new AnnotationBuilder(9, null);
        builder.tag = 3;
        protobufAnnotation = builder.build();
        map = new HashMap();
        map.put(protobufAnnotation.annotationType(), protobufAnnotation);
        map = Collections.unmodifiableMap(new HashMap(map));
        builder = new AnnotationBuilder(9, null);
        builder.tag = 4;
        protobufAnnotation = builder.build();
        map = new HashMap();
        map.put(protobufAnnotation.annotationType(), protobufAnnotation);
        map = Collections.unmodifiableMap(new HashMap(map));
        builder = new AnnotationBuilder(9, null);
        builder.tag = 5;
        protobufAnnotation = builder.build();
        map = new HashMap();
        map.put(protobufAnnotation.annotationType(), protobufAnnotation);
        map = Collections.unmodifiableMap(new HashMap(map));
        builder = new AnnotationBuilder(9, null);
        builder.tag = 6;
        Marker protobufAnnotation6 = builder.build();
        HashMap hashMap = new HashMap();
        AnnotationMaps.register(protobufAnnotation6, hashMap, protobufAnnotation6, hashMap);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        InteractiveField interactiveField = (InteractiveField) obj;
        encoding.HandlerContext handlerContext = (encoding.HandlerContext) obj2;
        throw null;
    }
}
