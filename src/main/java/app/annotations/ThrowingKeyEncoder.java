/*
 * Provides one shared ObjectEncoder from the Firebase encoders library. Its class initializer
 * builds two Protobuf field-tag annotations with AtProtobuf, tags 1 and 2, and wraps each in a
 * one-entry map keyed by its annotation type. encode casts its arguments to ThrowingKey and
 * ObjectEncoderContext and writes nothing.
 */
package app.annotations;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ThrowingKeyEncoder implements ObjectEncoder {
  /**
   * INSTANCE is created before both static blocks run, because static initializers execute in
   * source order. An exception from build() becomes an ExceptionInInitializerError.
   */
  public static final ThrowingKeyEncoder INSTANCE = new ThrowingKeyEncoder();

  // Builds the property tag annotations; the copied maps are not kept.
  static {
    AtProtobuf __annotationBuilder__ = new AtProtobuf();
    __annotationBuilder__.tag(1);
    Annotation result = __annotationBuilder__.build();
    Map<Class<? extends Annotation>, Annotation> map = new HashMap<>();
    map.put(result.annotationType(), result);
    Collections.unmodifiableMap(new HashMap<>(map));
  }

  static {
    AtProtobuf __annotationBuilder__ = new AtProtobuf();
    __annotationBuilder__.tag(2);
    // Only this second block types its result as Protobuf and passes it on.
    Protobuf result = __annotationBuilder__.build();
    HashMap<Class<? extends Annotation>, Annotation> map = new HashMap<>();
    map.put(result.annotationType(), result);
    Collections.unmodifiableMap(new HashMap<>(map));
  }

  @Override public final void encode(Object value, Object ctx) {
    // A value of another type fails here with ClassCastException, before ctx is cast or the throw
    // is reached. A null value passes both casts.
    ThrowingKey __value__ = (ThrowingKey) value;
    final ObjectEncoderContext ctx0 = (ObjectEncoderContext) ctx;
    // Always throws a NullPointerException.
    throw null;
  }
}
