package app.barcode2;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Encoder for FaceBeautyModel values. It holds no instance fields, so a single shared INSTANCE
 * serves every caller.
 */
public final class ProtoEncoderTwelve implements ObjectEncoder {
    public static final ProtoEncoderTwelve INSTANCE = new ProtoEncoderTwelve();

    @Override
    public final void encode(Object obj, Object obj2) {
        // Both casts run before anything else. An argument of the wrong type throws
        // ClassCastException.
        FaceBeautyModel faceBeautyModel = (FaceBeautyModel) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    // Builds the field annotations for proto tags 1 to 8; the resulting maps are not kept.
    static {
        // Each of the eight tags starts from its own new builder, so a tag number or setting never
        // leaks into the next.
        AtProtobuf builder = new AtProtobuf();
        builder.tag(1);
        Annotation annotation = builder.build();
        Map hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        builder = new AtProtobuf();
        builder.tag(2);
        annotation = builder.build();
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        builder = new AtProtobuf();
        builder.tag(3);
        annotation = builder.build();
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        builder = new AtProtobuf();
        builder.tag(4);
        annotation = builder.build();
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        builder = new AtProtobuf();
        builder.tag(5);
        annotation = builder.build();
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        builder = new AtProtobuf();
        builder.tag(6);
        annotation = builder.build();
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        builder = new AtProtobuf();
        builder.tag(7);
        annotation = builder.build();
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        // Tags 1 to 7 each build an annotation and a map that nothing keeps.
        builder = new AtProtobuf();
        builder.tag(8);
        Protobuf lastAnnotation = builder.build();
        HashMap lastMap = new HashMap();
        // Only tag 8 reaches register. The same annotation and the same empty map are each passed
        // twice.
        AnnotationProcessor.register(lastAnnotation, lastMap, lastAnnotation, lastMap);
    }
}
