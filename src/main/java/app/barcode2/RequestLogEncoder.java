package app.barcode2;

import java.util.HashMap;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class RequestLogEncoder implements ObjectEncoder {
    /**
     * This is created before the static block, since static initializers run in text order. An
     * exception thrown in the block fails initialization of this class.
     */
    public static final RequestLogEncoder INSTANCE = new RequestLogEncoder();

    // Builds the field annotation for tag 1; the built map is not kept.
    static {
        AtProtobuf builder1 = new AtProtobuf();
        builder1.tag(1);
        // The single tag is typed as Marker and passed to AnnotationProcessor.process, with the
        // same marker and map as both pairs.
        Protobuf marker1 = builder1.build();
        HashMap annotations1 = new HashMap<>();
        AnnotationProcessor.process(marker1, annotations1, marker1, annotations1);
    }
    
    @Override
    public final void encode(final
    Object input, final Object context) {
        // A non-RequestLog input fails this cast before the throw.
        final RequestLog value = (RequestLog) input;
        final ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
