/*
 * Offers one shared Encoder. Its class initializer builds two annotations with AnnotationBuilder,
 * type 1 and then type 2, and sets each in a one-entry map keyed by its annotation type. encode
 * only casts its arguments.
 */
package app.annotations;

import app.builders.AnnotationBuilder;
import app.encoders.Context2;
import app.encoders.Encoder;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConstHandler10 implements Encoder {
  public static final ConstHandler10 INSTANCE = new ConstHandler10();

  // Builds the property tag annotations; the copied maps are not kept.
  static {
    AnnotationBuilder __annotationBuilder__ = new AnnotationBuilder(10, null);
    __annotationBuilder__.type = 1;
    Annotation result = __annotationBuilder__.build();
    Map<Class<? extends Annotation>, Annotation> map = new HashMap<>();
    map.put(result.annotationType(), result);
    Collections.unmodifiableMap(new HashMap<>(map));
  }

  static {
    AnnotationBuilder __annotationBuilder__ = new AnnotationBuilder(10, null);
    __annotationBuilder__.type = 2;
    // Here build() yields a PropertyTag, and the map stores it as an Annotation value. PropertyTag
    // is therefore an Annotation subtype.
    PropertyTag result = __annotationBuilder__.build();
    HashMap<Class<? extends Annotation>, Annotation> map = new HashMap<>();
    map.put(result.annotationType(), result);
    Collections.unmodifiableMap(new HashMap<>(map));
  }

  @Override public final void encode(Object value, Object ctx) {
    // A value of a wrong type fails with ClassCastException before the throw is reached. null
    // passes the cast.
    ConstHandler10Value __value__ = (ConstHandler10Value) value;
    final Context2 ctx0 = (Context2) ctx;
    // Always throws a NullPointerException.
    throw null;
  }
}
