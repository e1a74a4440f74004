/*
 * Encoder for SleepSession values, shared through INSTANCE. Its static initializer builds two
 * field annotations, tags 1 and 2, each stored alone in a map keyed by annotation type. encode
 * casts its arguments to SleepSession and Context2.
 */
package app.annotations;

import builders.AnnotationBuilder;
import encoders.Context2;
import encoders.Encoder;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SleepSessionEncoder implements Encoder {
    public static final SleepSessionEncoder INSTANCE;

    // Builds one Protobuf annotation per field tag.
    static {
        INSTANCE = new SleepSessionEncoder();
        AnnotationBuilder builder1 = new AnnotationBuilder(10, null);
        builder1.tag = 1;
        Annotation annotation1 = builder1.build();
        Map map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map1));
        AnnotationBuilder builder2 = new AnnotationBuilder(10, null);
        builder2.tag = 2;
        // The second and final tag's annotation is held as a Protobuf.
        Protobuf protobuf = builder2.build();
        HashMap map2 = new HashMap<>();
        map2.put(protobuf.annotationType(), protobuf);
        Collections.unmodifiableMap(new HashMap<>(map2));
    }

    @Override
    public final void encode(Object obj, Object context) {
        // Mismatched argument types fail here with ClassCastException.
        SleepSession sleepSession = (SleepSession) obj;
        Context2 encoderContext = (Context2) context;
        throw null;
    }

}
