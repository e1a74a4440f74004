package app.annotations;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Collections;

/**
 * Shared through INSTANCE. Its single static block runs once, when the class is initialized.
 */
public final class ConstHandler11 implements ObjectEncoder {
  public static final ConstHandler11 INSTANCE = new ConstHandler11();

  // Builds the property tag annotation.
  static {
    AtProtobuf __annotationBuilder__ = new AtProtobuf();
    __annotationBuilder__.tag(1);
    Protobuf result = __annotationBuilder__.build();
    HashMap<Class<? extends Annotation>, Annotation> map = new HashMap<>();
    map.put(result.annotationType(), result);
    Collections.unmodifiableMap(new HashMap<>(map));
  }

  /**
   * A non-null argument of the wrong type fails its cast with ClassCastException first.
   */
  @Override public final void encode(Object value, Object ctx) {
    ConstHandler11Value __value__ = (ConstHandler11Value) value;
    final ObjectEncoderContext ctx0 = (ObjectEncoderContext) ctx;
    // Always throws a NullPointerException.
    throw null;
  }
}
