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
 * Encoder for GcmModel values. It holds no instance fields, so one shared INSTANCE serves all
 * calls.
 */
public final class ProtoEncoderFour implements ObjectEncoder {
    public static final ProtoEncoderFour INSTANCE = new ProtoEncoderFour();

    @Override
    public final void encode(Object obj, Object obj2) {
        // The casts come first, so an argument of the wrong type fails with ClassCastException.
        GcmModel gcmModel = (GcmModel) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    // Builds the field annotations for proto tags 1 to 5; the resulting maps are not kept.
    static {
        // Each of the five tags is built by a new builder, so tag values and settings never carry
        // over.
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
        // Tags 1 to 4 only build throwaway maps.
        builder = new AtProtobuf();
        builder.tag(4);
        annotation = builder.build();
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        builder = new AtProtobuf();
        builder.tag(5);
        Protobuf lastAnnotation = builder.build();
        HashMap lastMap = new HashMap();
        // Only tag 5 reaches register, with the annotation and an empty map each given twice.
        AnnotationProcessor.register(lastAnnotation, lastMap, lastAnnotation, lastMap);
    }
}
