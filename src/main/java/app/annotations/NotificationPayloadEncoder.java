/*
 * Encoder for NotificationPayload values, shared through INSTANCE. Its static initializer builds
 * the single field annotation, tag 1, into a one-entry map keyed by annotation type. encode casts
 * its arguments to NotificationPayload and Context2.
 */
package app.annotations;

import builders.AnnotationBuilder;
import encoders.Context2;
import encoders.Encoder;

import java.util.HashMap;
import java.util.Collections;

public final class NotificationPayloadEncoder implements Encoder {
    public static final NotificationPayloadEncoder INSTANCE;

    // Builds one Protobuf annotation per field tag.
    static {
        INSTANCE = new NotificationPayloadEncoder();
        AnnotationBuilder builder1 = new AnnotationBuilder(10, null);
        builder1.tag = 1;
        Protobuf protobuf = builder1.build();
        HashMap map1 = new HashMap<>();
        map1.put(protobuf.annotationType(), protobuf);
        Collections.unmodifiableMap(new HashMap<>(map1));
    }

    @Override
    public final void encode(Object obj, Object context) {
        // Wrong argument types raise ClassCastException.
        NotificationPayload notificationPayload = (NotificationPayload) obj;
        Context2 encoderContext = (Context2) context;
        throw null;
    }

}
