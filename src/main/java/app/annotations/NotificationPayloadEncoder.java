package app.annotations;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

import java.util.HashMap;
import java.util.Collections;

/**
 * Encoder for NotificationPayload, which has a single field tag, 1.
 */
public final class NotificationPayloadEncoder implements ObjectEncoder {
    public static final NotificationPayloadEncoder INSTANCE;

    // Builds one Protobuf annotation per field tag.
    static {
        INSTANCE = new NotificationPayloadEncoder();
        AtProtobuf builder1 = new AtProtobuf();
        builder1.tag(1);
        Protobuf protobuf = builder1.build();
        HashMap map1 = new HashMap<>();
        map1.put(protobuf.annotationType(), protobuf);
        Collections.unmodifiableMap(new HashMap<>(map1));
    }

    @Override
    public final void encode(Object obj, Object context) {
        NotificationPayload notificationPayload = (NotificationPayload) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // This method always throws NullPointerException, and only after both casts succeed.
        throw null;
    }

}
