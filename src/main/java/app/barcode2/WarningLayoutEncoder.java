/*
 * Singleton ValueHandler for WarningLayout values; its static initializer builds protobuf field
 * annotations for tags 1 and 2. The tag 1 annotation goes into a HashMap keyed by its annotation
 * type and is copied into an unmodifiable map. The tag 2 marker is passed to
 * AnnotationMaps.register with a new HashMap.
 */
package app.barcode2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import protoconfig.AnnotationBuilder;

public final class WarningLayoutEncoder implements encoding.ValueHandler {
    public static final WarningLayoutEncoder INSTANCE = new WarningLayoutEncoder();

    static {
        AnnotationBuilder builder = new AnnotationBuilder(9, null);
        builder.tag = 1;
        Annotation protobufAnnotation = builder.build();
        Map map = new HashMap();
        map.put(protobufAnnotation.annotationType(), protobufAnnotation);
        map = Collections.unmodifiableMap(new HashMap(map));
        builder = new AnnotationBuilder(9, null);
        builder.tag = 2;
        Marker protobufAnnotation2 = builder.build();
        HashMap hashMap = new HashMap();
        AnnotationMaps.register(protobufAnnotation2, hashMap, protobufAnnotation2, hashMap);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        WarningLayout warningLayout = (WarningLayout) obj;
        encoding.HandlerContext handlerContext = (encoding.HandlerContext) obj2;
        throw null;
    }
}
