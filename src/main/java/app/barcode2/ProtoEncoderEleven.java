/*
 * Encoder for FaceShapeModel values, shared through the single INSTANCE. The class has no instance
 * fields, so that one object carries no per-call state. encode casts its first argument to
 * FaceShapeModel and its second to Context2, so a non-null argument of another type fails with
 * ClassCastException. The static initialiser runs once at class load and builds one annotation for
 * each of tags 1 to 4, using builders made with identical constructor arguments and differing only
 * in tag.
 */
package app.barcode2;

import encoding.Context2;
import encoding.Encoder;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoderEleven implements Encoder {
    public static final ProtoEncoderEleven INSTANCE = new ProtoEncoderEleven();

    @Override
    public final void encode(Object obj, Object obj2) {
        FaceShapeModel faceShapeModel = (FaceShapeModel) obj;
        Context2 objectEncoderContext = (Context2) obj2;
        throw null;
    }

    // Builds the field annotations for proto tags 1 to 4; the resulting maps are not kept.
    static {
        builders.AnnotationBuilder builder = new builders.AnnotationBuilder(9, null);
        builder.tag = 1;
        Annotation annotation = builder.build();
        // Each map gets a single entry, keyed by the annotation's own annotationType().
        Map hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        // Copying into a new HashMap first means the read-only view shares no storage with
        // hashMap.
        Collections.unmodifiableMap(new HashMap(hashMap));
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
        // Tag 4 is built as a ProcessedAnnotation and handed to AnnotationProcessor.register
        // together with an empty map, each passed twice.
        ProcessedAnnotation lastAnnotation = builder.build();
        HashMap lastMap = new HashMap();
        AnnotationProcessor.register(lastAnnotation, lastMap, lastAnnotation, lastMap);
    }
}
