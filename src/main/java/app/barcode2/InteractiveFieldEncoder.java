package app.barcode2;

import com.google.firebase.encoders.ObjectEncoderContext;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/**
 * ValueHandler for InteractiveField values. Its static setup builds descriptors for tags 1 through
 * 6.
 */
public final class InteractiveFieldEncoder implements com.google.firebase.encoders.ObjectEncoder {
    /**
     * Single shared instance; the class keeps no per-call state.
     */
    public static final InteractiveFieldEncoder INSTANCE = new InteractiveFieldEncoder();

    static {
        AtProtobuf builder = new AtProtobuf();
        builder.tag(1);
        Annotation protobufAnnotation = builder.build();
        Map map = new HashMap();
        map.put(protobufAnnotation.annotationType(), protobufAnnotation);
        map = Collections.unmodifiableMap(new HashMap(map));
        builder = new AtProtobuf();
        builder.tag(2);
        protobufAnnotation = builder.build();
        map = new HashMap();
        map.put(protobufAnnotation.annotationType(), protobufAnnotation);
        map = Collections.unmodifiableMap(new HashMap(map));
        builder = new AtProtobuf();
        builder.tag(3);
        protobufAnnotation = builder.build();
        map = new HashMap();
        map.put(protobufAnnotation.annotationType(), protobufAnnotation);
        map = Collections.unmodifiableMap(new HashMap(map));
        builder = new AtProtobuf();
        builder.tag(4);
        protobufAnnotation = builder.build();
        map = new HashMap();
        map.put(protobufAnnotation.annotationType(), protobufAnnotation);
        map = Collections.unmodifiableMap(new HashMap(map));
        builder = new AtProtobuf();
        builder.tag(5);
        protobufAnnotation = builder.build();
        map = new HashMap();
        map.put(protobufAnnotation.annotationType(), protobufAnnotation);
        map = Collections.unmodifiableMap(new HashMap(map));
        builder = new AtProtobuf();
        builder.tag(6);
        Protobuf protobufAnnotation6 = builder.build();
        HashMap hashMap = new HashMap();
        AnnotationMaps.register(protobufAnnotation6, hashMap, protobufAnnotation6, hashMap);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        InteractiveField interactiveField = (InteractiveField) obj;
        ObjectEncoderContext handlerContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
