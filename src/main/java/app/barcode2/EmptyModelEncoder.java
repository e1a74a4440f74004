package app.barcode2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class EmptyModelEncoder implements ObjectEncoder {
    /**
     * This is created before the static block below runs, because static initializers execute in
     * text order. Any exception thrown by build() or process() inside that block fails
     * initialization of the class, so INSTANCE can then never be reached.
     */
    public static final EmptyModelEncoder INSTANCE = new EmptyModelEncoder();

    // Builds the field annotations for tags 1 to 12; the built maps are not kept.
    static {
        // Each of tags 1 to 11 gets its own new builder with the same constructor arguments, 9 and
        // null. Only id changes, counting up from 1 in order. Each built annotation goes into a
        // separate map keyed by its annotation type.
        AtProtobuf builder1 = new AtProtobuf();
        builder1.tag(1);
        Annotation annotation1 = builder1.build();
        Map annotations1 = new HashMap<>();
        annotations1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(annotations1));
        AtProtobuf builder2 = new AtProtobuf();
        builder2.tag(2);
        Annotation annotation2 = builder2.build();
        Map annotations2 = new HashMap<>();
        annotations2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(annotations2));
        AtProtobuf builder3 = new AtProtobuf();
        builder3.tag(3);
        Annotation annotation3 = builder3.build();
        Map annotations3 = new HashMap<>();
        annotations3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(annotations3));
        AtProtobuf builder4 = new AtProtobuf();
        builder4.tag(4);
        Annotation annotation4 = builder4.build();
        Map annotations4 = new HashMap<>();
        annotations4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(annotations4));
        AtProtobuf builder5 = new AtProtobuf();
        builder5.tag(5);
        Annotation annotation5 = builder5.build();
        Map annotations5 = new HashMap<>();
        annotations5.put(annotation5.annotationType(), annotation5);
        Collections.unmodifiableMap(new HashMap<>(annotations5));
        AtProtobuf builder6 = new AtProtobuf();
        builder6.tag(6);
        Annotation annotation6 = builder6.build();
        Map annotations6 = new HashMap<>();
        annotations6.put(annotation6.annotationType(), annotation6);
        Collections.unmodifiableMap(new HashMap<>(annotations6));
        AtProtobuf builder7 = new AtProtobuf();
        builder7.tag(7);
        Annotation annotation7 = builder7.build();
        Map annotations7 = new HashMap<>();
        annotations7.put(annotation7.annotationType(), annotation7);
        Collections.unmodifiableMap(new HashMap<>(annotations7));
        AtProtobuf builder8 = new AtProtobuf();
        builder8.tag(8);
        Annotation annotation8 = builder8.build();
        Map annotations8 = new HashMap<>();
        annotations8.put(annotation8.annotationType(), annotation8);
        Collections.unmodifiableMap(new HashMap<>(annotations8));
        AtProtobuf builder9 = new AtProtobuf();
        builder9.tag(9);
        Annotation annotation9 = builder9.build();
        Map annotations9 = new HashMap<>();
        annotations9.put(annotation9.annotationType(), annotation9);
        Collections.unmodifiableMap(new HashMap<>(annotations9));
        AtProtobuf builder10 = new AtProtobuf();
        builder10.tag(10);
        Annotation annotation10 = builder10.build();
        Map annotations10 = new HashMap<>();
        annotations10.put(annotation10.annotationType(), annotation10);
        Collections.unmodifiableMap(new HashMap<>(annotations10));
        AtProtobuf builder11 = new AtProtobuf();
        builder11.tag(11);
        Annotation annotation11 = builder11.build();
        Map annotations11 = new HashMap<>();
        annotations11.put(annotation11.annotationType(), annotation11);
        Collections.unmodifiableMap(new HashMap<>(annotations11));
        AtProtobuf builder12 = new AtProtobuf();
        builder12.tag(12);
        // The last tag, 12, is the only one typed as Marker. It is handed to
        // AnnotationProcessor.process with the same marker and map passed as both argument pairs,
        // instead of being put into its map here like the others.
        Protobuf marker12 = builder12.build();
        HashMap annotations12 = new HashMap<>();
        AnnotationProcessor.process(marker12, annotations12, marker12, annotations12);
    }
    
    @Override
    public final void encode(final
    Object input, final Object context) {
        // Both casts run before the throw, so input that is not an EmptyModel, or a context that
        // is not a ObjectEncoderContext, fails with ClassCastException instead. Null passes both casts.
        final EmptyModel value = (EmptyModel) input;
        final ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
