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
 * Encoder for LeafModel values. It has no instance fields, so the single INSTANCE is shared.
 */
public final class ProtoEncoderThree implements ObjectEncoder {
    public static final ProtoEncoderThree INSTANCE = new ProtoEncoderThree();

    @Override
    public final void encode(Object obj, Object obj2) {
        // Both casts run first. A wrong argument type throws ClassCastException.
        LeafModel leafModel = (LeafModel) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    // Builds the field annotations for proto tags 1 to 3; the resulting maps are not kept.
    static {
        // Every tag gets its own new builder, so settings never leak between tags.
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
        Protobuf lastAnnotation = builder.build();
        HashMap lastMap = new HashMap();
        // Register sees only the last tag's annotation, with an empty map, each passed twice.
        AnnotationProcessor.register(lastAnnotation, lastMap, lastAnnotation, lastMap);
    }
}
