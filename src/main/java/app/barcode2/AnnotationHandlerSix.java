package app.barcode2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/**
 * Shared encoder with no instance state; INSTANCE is the one instance created here.
 */
public final class AnnotationHandlerSix implements ObjectEncoder {

    public static final AnnotationHandlerSix INSTANCE = new AnnotationHandlerSix();

    // Tag annotations for fields 1 to 5; only the last one is registered.
    static {
        // Runs once, on first use of the class; an exception here surfaces as
        // ExceptionInInitializerError and leaves the class unusable.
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
        Annotation annotation3 = builder3.build();
        Map map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        AtProtobuf builder4 = new AtProtobuf();
        builder4.tag(4);
        Annotation annotation4 = builder4.build();
        Map map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(map4));
        AtProtobuf builder5 = new AtProtobuf();
        builder5.tag(5);
        // Only this build, tag 5, is kept as a FieldTag.
        Protobuf tag = builder5.build();
        HashMap properties = new HashMap<>();
        // The same tag and the same empty map fill both pairs of arguments.
        FieldProperties.register(tag, properties, tag, properties);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw null;
    }
}
