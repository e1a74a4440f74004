/*
 * Encoder for FaceBeautyModel values, shared through the single INSTANCE. The class has no
 * instance fields, so that object holds no per-call state. encode casts its first argument to
 * FaceBeautyModel and its second to Context2, so a non-null argument of another type fails with
 * ClassCastException. The static initialiser runs once at class load and builds one annotation per
 * tag from 1 to 8. Every builder is made with the same constructor arguments, and only the tag set
 * on it changes.
 */
package app.barcode2;

import encoding.Context2;
import encoding.Encoder;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoderTwelve implements Encoder {
    public static final ProtoEncoderTwelve INSTANCE = new ProtoEncoderTwelve();

    @Override
    public final void encode(Object obj, Object obj2) {
        FaceBeautyModel faceBeautyModel = (FaceBeautyModel) obj;
        Context2 objectEncoderContext = (Context2) obj2;
        throw null;
    }

    // Builds the field annotations for proto tags 1 to 8; the resulting maps are not kept.
    static {
        builders.AnnotationBuilder builder = new builders.AnnotationBuilder(9, null);
        builder.tag = 1;
        Annotation annotation = builder.build();
        // The map holds one entry, keyed by the annotation's annotationType().
        Map hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        // Copying before wrapping keeps the read-only view apart from the mutable map.
        Collections.unmodifiableMap(new HashMap(hashMap));
        // Tag 2 repeats the build, one-entry-map and copy steps with a new builder.
        builder = new builders.AnnotationBuilder(9, null);
        builder.tag = 2;
        annotation = builder.build();
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        // Tag 3 follows the same steps.
        builder = new builders.AnnotationBuilder(9, null);
        builder.tag = 3;
        annotation = builder.build();
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        // Tag 4 follows the same steps.
        builder = new builders.AnnotationBuilder(9, null);
        builder.tag = 4;
        annotation = builder.build();
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        // Tag 5 follows the same steps.
        builder = new builders.AnnotationBuilder(9, null);
        builder.tag = 5;
        annotation = builder.build();
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        // Tag 6 follows the same steps.
        builder = new builders.AnnotationBuilder(9, null);
        builder.tag = 6;
        annotation = builder.build();
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        // Tag 7 follows the same steps, the last one wrapped this way.
        builder = new builders.AnnotationBuilder(9, null);
        builder.tag = 7;
        annotation = builder.build();
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        builder = new builders.AnnotationBuilder(9, null);
        builder.tag = 8;
        // Tag 8, the last, is built as a ProcessedAnnotation and passed twice to register,
        // alongside the same empty map.
        ProcessedAnnotation lastAnnotation = builder.build();
        HashMap lastMap = new HashMap();
        AnnotationProcessor.register(lastAnnotation, lastMap, lastAnnotation, lastMap);
    }
}
