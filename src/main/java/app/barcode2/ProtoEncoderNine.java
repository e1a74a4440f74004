/*
 * Encoder for FloatBucket values, shared through the single INSTANCE. The class has no instance
 * fields, so that object holds no per-call state. encode casts its first argument to FloatBucket
 * and its second to Context2, so a non-null argument of another type fails with
 * ClassCastException. The static initialiser runs once at class load and builds one annotation per
 * tag from 1 to 5, each builder made with the same constructor arguments.
 */
package app.barcode2;

import encoding.Context2;
import encoding.Encoder;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoderNine implements Encoder {
    public static final ProtoEncoderNine INSTANCE = new ProtoEncoderNine();

    @Override
    public final void encode(Object obj, Object obj2) {
        FloatBucket structDateModel = (FloatBucket) obj;
        Context2 objectEncoderContext = (Context2) obj2;
        throw null;
    }

    // Builds the field annotations for proto tags 1 to 5; the resulting maps are not kept.
    static {
        builders.AnnotationBuilder builder = new builders.AnnotationBuilder(9, null);
        builder.tag = 1;
        Annotation annotation = builder.build();
        // The map holds one entry, keyed by the annotation's annotationType().
        Map hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        // Copying first keeps the read-only view apart from the mutable map.
        Collections.unmodifiableMap(new HashMap(hashMap));
        // Tags 2, 3 and 4 repeat the build, one-entry-map and copy steps, each with a new builder.
        builder = new builders.AnnotationBuilder(9, null);
        builder.tag = 2;
        annotation = builder.build();
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        builder = new builders.AnnotationBuilder(9, null);
        builder.tag = 3;
        annotation = builder.build();
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        builder = new builders.AnnotationBuilder(9, null);
        builder.tag = 4;
        annotation = builder.build();
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        builder = new builders.AnnotationBuilder(9, null);
        builder.tag = 5;
        // Only the last tag, 5, becomes a ProcessedAnnotation registered with an empty map.
        ProcessedAnnotation lastAnnotation = builder.build();
        HashMap lastMap = new HashMap();
        AnnotationProcessor.register(lastAnnotation, lastMap, lastAnnotation, lastMap);
    }
}
