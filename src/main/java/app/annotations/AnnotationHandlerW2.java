package app.annotations;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class AnnotationHandlerW2 implements ObjectEncoder {
    /**
     * Created before the static block, since static initializers execute in textual order; an
     * exception there surfaces as ExceptionInInitializerError.
     */
    public static final AnnotationHandlerW2 INSTANCE = new AnnotationHandlerW2();

    // Builds the field descriptors for tags 1 to 4.
    static {
        // Tags 1 to 4 each get their own builder; only tag 4 is built as a FieldTag and handed on
        // with tagMap.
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
        Protobuf fieldTag = builder4.build();
        HashMap tagMap = new HashMap<>();
        tagMap.put(fieldTag.annotationType(), fieldTag);
        Collections.unmodifiableMap(new HashMap<>(tagMap));
    }

    @Override
    public void encode(Object o,Object optional) {
        // Other types throw ClassCastException; null passes both casts.
        AnnotationRecordW2 traversal = (AnnotationRecordW2)o;
        ObjectEncoderContext context = (ObjectEncoderContext)optional;
        throw null;
    }
}
