/*
 * Encoder for DualLegacyOcrOptions values, shared through the single field-less INSTANCE. encode
 * casts its first argument to DualLegacyOcrOptions and its second to Context2, so a non-null value
 * of another type throws ClassCastException. The static initialiser runs once at class load and
 * builds annotations for tags 3, 4 and 5 only. No annotation is built here for tags 1 or 2.
 */
package app.barcode2;

import encoding.Context2;
import encoding.Encoder;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoderSeven implements Encoder {
    public static final ProtoEncoderSeven INSTANCE = new ProtoEncoderSeven();

    @Override
    public final void encode(Object obj, Object obj2) {
        DualLegacyOcrOptions dualLegacyOCR1Opts = (DualLegacyOcrOptions) obj;
        Context2 objectEncoderContext = (Context2) obj2;
        throw null;
    }

    // Builds the field annotations for proto tags 3 to 5; the resulting maps are not kept.
    static {
        builders.AnnotationBuilder builder = new builders.AnnotationBuilder(9, null);
        builder.tag = 3;
        Annotation annotation = builder.build();
        // The map holds one entry, keyed by the annotation's annotationType().
        Map hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        // Copying before wrapping keeps the read-only view apart from hashMap.
        Collections.unmodifiableMap(new HashMap(hashMap));
        builder = new builders.AnnotationBuilder(9, null);
        builder.tag = 4;
        annotation = builder.build();
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        builder = new builders.AnnotationBuilder(9, null);
        builder.tag = 5;
        // Tag 5, the last, is built as a ProcessedAnnotation and passed twice to register,
        // alongside the same empty map.
        ProcessedAnnotation lastAnnotation = builder.build();
        HashMap lastMap = new HashMap();
        AnnotationProcessor.register(lastAnnotation, lastMap, lastAnnotation, lastMap);
    }
}
