package app.barcode2;

import com.google.firebase.encoders.ObjectEncoderContext;

import encoding.FieldDescriptor;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;
import app.fit.FitUtils;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/**
 * Encodes a FormatValue with its value in field 1. Through ProtoEncoder's two-argument
 * encodeObject, an empty or zero value writes nothing.
 */
public final class FormatEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final FormatEncoder INSTANCE = new FormatEncoder();
    public static final FieldDescriptor FORMAT_DESCRIPTOR;

    static {
        AtProtobuf builder = new AtProtobuf();
        builder.tag(1);
        Annotation protobufAnnotation = builder.build();
        HashMap hashMap = new HashMap();
        // The map is keyed by annotation type, because descriptors are queried by annotation
        // class.
        hashMap.put(protobufAnnotation.annotationType(), protobufAnnotation);
        FORMAT_DESCRIPTOR = new FieldDescriptor("format", FitUtils.unmodifiableCopy(hashMap), null);
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((ObjectEncoderContext) obj2).encodeObject(FORMAT_DESCRIPTOR, ((FormatValue) obj).value);
    }
}
