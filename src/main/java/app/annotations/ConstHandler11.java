/*
 * Exposes one shared Encoder. Loading the class builds a single PropertyTag with type 1 through
 * AnnotationBuilder and wraps it in a one-entry map keyed by its annotation type. encode casts its
 * arguments and goes no further.
 */
package app.annotations;

import app.builders.AnnotationBuilder;
import app.encoders.Context2;
import app.encoders.Encoder;
import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Collections;

public final class ConstHandler11 implements Encoder {
  public static final ConstHandler11 INSTANCE = new ConstHandler11();

  // Builds the property tag annotation.
  static {
    AnnotationBuilder __annotationBuilder__ = new AnnotationBuilder(10, null);
    __annotationBuilder__.type = 1;
    PropertyTag result = __annotationBuilder__.build();
    HashMap<Class<? extends Annotation>, Annotation> map = new HashMap<>();
    map.put(result.annotationType(), result);
    Collections.unmodifiableMap(new HashMap<>(map));
  }

  @Override public final void encode(Object value, Object ctx) {
    // Because the cast comes first, a value of another type fails with ClassCastException, while
    // null passes.
    ConstHandler11Value __value__ = (ConstHandler11Value) value;
    final Context2 ctx0 = (Context2) ctx;
    // Always throws a NullPointerException.
    throw null;
  }
}
