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
 * Encoder for PairMessage values. It has no instance fields, so INSTANCE can be shared.
 */
public final class ProtoEncoderFive implements ObjectEncoder {
    public static final ProtoEncoderFive INSTANCE = new ProtoEncoderFive();

    @Override
    public final void encode(Object obj, Object obj2) {
        // A wrong argument type fails on these casts with ClassCastException.
        PairMessage widgetTest = (PairMessage) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    // Builds the field annotations for proto tags 1 and 2; the resulting maps are not kept.
    static {
        // A fresh builder for each tag, so nothing carries over.
        AtProtobuf builder = new AtProtobuf();
        builder.tag(1);
        Annotation annotation = builder.build();
        Map hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        builder = new AtProtobuf();
        builder.tag(2);
        Protobuf lastAnnotation = builder.build();
        HashMap lastMap = new HashMap();
        // Only tag 2 is passed to register, alongside an empty map.
        AnnotationProcessor.register(lastAnnotation, lastMap, lastAnnotation, lastMap);
    }
}
