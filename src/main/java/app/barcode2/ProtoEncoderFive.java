/*
 * Encoder for PairMessage values, shared through the single field-less INSTANCE. encode casts its
 * arguments to PairMessage and Context2, so a non-null value of another type throws
 * ClassCastException. The static initialiser runs once at class load and builds annotations for
 * tags 1 and 2.
 */
package app.barcode2;

import encoding.Context2;
import encoding.Encoder;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoderFive implements Encoder {
    public static final ProtoEncoderFive INSTANCE = new ProtoEncoderFive();

    @Override
    public final void encode(Object obj, Object obj2) {
        PairMessage widgetTest = (PairMessage) obj;
        Context2 objectEncoderContext = (Context2) obj2;
        throw null;
    }

    // Builds the field annotations for proto tags 1 and 2; the resulting maps are not kept.
    static {
        builders.AnnotationBuilder builder = new builders.AnnotationBuilder(9, null);
        builder.tag = 1;
        Annotation annotation = builder.build();
        Map hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        // The one-entry map is copied before wrapping, so the read-only view shares nothing with
        // hashMap.
        Collections.unmodifiableMap(new HashMap(hashMap));
        builder = new builders.AnnotationBuilder(9, null);
        builder.tag = 2;
        // Tag 2 is built as a ProcessedAnnotation and passed twice to register, each time
        // alongside the same empty map.
        ProcessedAnnotation lastAnnotation = builder.build();
        HashMap lastMap = new HashMap();
        AnnotationProcessor.register(lastAnnotation, lastMap, lastAnnotation, lastMap);
    }
}
