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
 * Encoder singleton for TargetTypeU values.
 */
public final class DualAnnotationHandlerB implements ObjectEncoder {
    /**
     * Assigned before the static block, since static initializers run in text order.
     */
    public static final DualAnnotationHandlerB INSTANCE = new DualAnnotationHandlerB();

    static {
        // Builds annotations with indexes 1 and 2; only index 2 goes to
        // AnnotationRegistry.process.
        AtProtobuf anno1 = new AtProtobuf();
        anno1.tag(1);
        Annotation a1 = anno1.build();
        Map<Class<? extends Annotation>, Annotation> map1 = new HashMap<>();
        map1.put(a1.annotationType(), a1);
        Collections.unmodifiableMap(new HashMap<>(map1));

        AtProtobuf anno2 = new AtProtobuf();
        anno2.tag(2);
        Protobuf a2 = anno2.build();
        HashMap<Class<? extends Annotation>, Annotation> map2 = new HashMap<>();
        AnnotationRegistry.process(a2, map2, a2, map2);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        final TargetTypeU value = (TargetTypeU) obj;
        ObjectEncoderContext ctx = (ObjectEncoderContext) obj2;
        throw null;
    }
}
