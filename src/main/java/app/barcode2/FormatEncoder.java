/*
 * Writes a FormatValue as one protobuf field named "format" with tag 1, passing its value to the
 * HandlerContext under FORMAT_DESCRIPTOR, which the static initializer builds once.
 */
package app.barcode2;

import encoding.FieldDescriptor;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;
import app.fit.FitUtils;
import protoconfig.AnnotationBuilder;

public final class FormatEncoder implements encoding.ValueHandler {
    public static final FormatEncoder INSTANCE = new FormatEncoder();
    public static final FieldDescriptor FORMAT_DESCRIPTOR;

    static {
        AnnotationBuilder builder = new AnnotationBuilder(9, null);
        builder.tag = 1;
        Annotation protobufAnnotation = builder.build();
        HashMap hashMap = new HashMap();
        hashMap.put(protobufAnnotation.annotationType(), protobufAnnotation);
        // The descriptor's annotation map holds a single entry keyed by the annotation's type, so
        // a context can look up the tag by annotation class.
        FORMAT_DESCRIPTOR = new FieldDescriptor("format", FitUtils.unmodifiableCopy(hashMap), null);
    }

    /**
     * When the context is ProtoEncoder, this two-argument encodeObject skips defaults, so a null
     * or empty value writes nothing.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((encoding.HandlerContext) obj2).encodeObject(FORMAT_DESCRIPTOR, ((FormatValue) obj).value);
    }
}
