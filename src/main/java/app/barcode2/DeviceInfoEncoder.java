/*
 * Value handler for DeviceInfo2 objects, reached through the shared INSTANCE. Class initialization
 * creates INSTANCE first and then runs the static block, which builds one annotation per field tag
 * with an AnnotationBuilder and, for the last tag, hands a Marker to AnnotationProcessor.process.
 * The encode method casts its two arguments and then throws.
 */
package app.barcode2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import encoding.HandlerContext;
import encoding.ValueHandler;
import support.AnnotationBuilder;

public final class DeviceInfoEncoder implements ValueHandler {
    public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();

    // Builds the field annotations for tags 1 to 3; the built maps are not kept.
    static {
        // Every builder gets the arguments 9 and null, then its tag through the id field, and only
        // then is build called.
        AnnotationBuilder builder1 = new AnnotationBuilder(9, null);
        builder1.id = 1;
        Annotation annotation1 = builder1.build();
        Map annotations1 = new HashMap<>();
        annotations1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(annotations1));
        AnnotationBuilder builder2 = new AnnotationBuilder(9, null);
        builder2.id = 2;
        Annotation annotation2 = builder2.build();
        Map annotations2 = new HashMap<>();
        annotations2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(annotations2));
        AnnotationBuilder builder3 = new AnnotationBuilder(9, null);
        builder3.id = 3;
        // Unlike tags 1 and 2, tag 3 is built as a Marker and passed with an empty map to
        // AnnotationProcessor.process.
        Marker marker3 = builder3.build();
        HashMap annotations3 = new HashMap<>();
        AnnotationProcessor.process(marker3, annotations3, marker3, annotations3);
    }
    
    @Override
    public final void encode(final
    Object input, final Object context) {
        // The casts run before the throw, so an input that is not a DeviceInfo2 fails with
        // ClassCastException instead, while a null input passes both casts.
        final DeviceInfo2 value = (DeviceInfo2) input;
        final HandlerContext encoderContext = (HandlerContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
