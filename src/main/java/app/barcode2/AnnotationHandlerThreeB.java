package app.barcode2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class AnnotationHandlerThreeB implements ObjectEncoder {

    public static final AnnotationHandlerThreeB INSTANCE = new AnnotationHandlerThreeB();

    // Tag annotations for fields 1 to 3; only the last one is registered.
    static {
        AtProtobuf builder1 = new AtProtobuf();
        builder1.tag(1);
        Annotation annotation1 = builder1.build();
        Map map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map1));
        AtProtobuf builder2 = new AtProtobuf();
        builder2.tag(2);
        Annotation annotation2 = builder2.build();
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        AtProtobuf builder3 = new AtProtobuf();
        builder3.tag(3);
        Protobuf tag = builder3.build();
        HashMap properties = new HashMap<>();
        FieldProperties.register(tag, properties, tag, properties);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw null;
    }
}
