/*
 * Supplies a single shared Encoder for AnnotationRecordX1 values. When the class initializes, the
 * static block repeats one pattern for each tag: make a new AnnotationBuilder with 10 and null,
 * set its tag, call build(), put the result into a fresh map under its annotationType(), and wrap
 * a copy of that map in a read-only view. Only the last tag's result is typed as FieldTag. encode
 * receives the record and a Context2 as Object arguments and narrows them by cast.
 */
package app.annotations;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import ke.Context2;
import ke.Encoder;
import z.AnnotationBuilder;

public final class AnnotationHandlerX1 implements Encoder {
    /**
     * This instance is created ahead of the static block, because static fields and blocks
     * initialize in the order written.
     */
    public static final AnnotationHandlerX1 INSTANCE = new AnnotationHandlerX1();

    // Builds the field descriptors for tags 1 to 10.
    static {
        AnnotationBuilder builder1 = new AnnotationBuilder(10, null);
        // Assigning the tag before build() puts the value in the builder when the annotation is
        // made; each later block follows the same order.
        builder1.tag = 1;
        Annotation annotation1 = builder1.build();
        Map map1 = new HashMap<>();
        // annotationType() returns the annotation's interface, so this fresh map ends up with
        // exactly one entry keyed by that interface.
        map1.put(annotation1.annotationType(), annotation1);
        // Wrapping a copy rather than map1 itself means later changes to map1 would not appear in
        // the read-only view.
        Collections.unmodifiableMap(new HashMap<>(map1));
        AnnotationBuilder builder2 = new AnnotationBuilder(10, null);
        builder2.tag = 2;
        Annotation annotation2 = builder2.build();
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        AnnotationBuilder builder3 = new AnnotationBuilder(10, null);
        builder3.tag = 3;
        Annotation annotation3 = builder3.build();
        Map map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        AnnotationBuilder builder4 = new AnnotationBuilder(10, null);
        builder4.tag = 4;
        Annotation annotation4 = builder4.build();
        Map map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(map4));
        AnnotationBuilder builder5 = new AnnotationBuilder(10, null);
        builder5.tag = 5;
        Annotation annotation5 = builder5.build();
        Map map5 = new HashMap<>();
        map5.put(annotation5.annotationType(), annotation5);
        Collections.unmodifiableMap(new HashMap<>(map5));
        AnnotationBuilder builder6 = new AnnotationBuilder(10, null);
        builder6.tag = 6;
        Annotation annotation6 = builder6.build();
        Map map6 = new HashMap<>();
        map6.put(annotation6.annotationType(), annotation6);
        Collections.unmodifiableMap(new HashMap<>(map6));
        AnnotationBuilder builder7 = new AnnotationBuilder(10, null);
        builder7.tag = 7;
        Annotation annotation7 = builder7.build();
        Map map7 = new HashMap<>();
        map7.put(annotation7.annotationType(), annotation7);
        Collections.unmodifiableMap(new HashMap<>(map7));
        AnnotationBuilder builder8 = new AnnotationBuilder(10, null);
        builder8.tag = 8;
        Annotation annotation8 = builder8.build();
        Map map8 = new HashMap<>();
        map8.put(annotation8.annotationType(), annotation8);
        Collections.unmodifiableMap(new HashMap<>(map8));
        AnnotationBuilder builder9 = new AnnotationBuilder(10, null);
        builder9.tag = 9;
        Annotation annotation9 = builder9.build();
        Map map9 = new HashMap<>();
        map9.put(annotation9.annotationType(), annotation9);
        Collections.unmodifiableMap(new HashMap<>(map9));
        AnnotationBuilder builder10 = new AnnotationBuilder(10, null);
        builder10.tag = 10;
        // The tenth result is held as a FieldTag, yet its annotationType() keys the map just as
        // the Annotation-typed results do.
        FieldTag fieldTag = builder10.build();
        HashMap tagMap = new HashMap<>();
        tagMap.put(fieldTag.annotationType(), fieldTag);
        Collections.unmodifiableMap(new HashMap<>(tagMap));
    }

    @Override
    public void encode(Object o,Object optional) {
        // Unless o is an AnnotationRecordX1 and optional a Context2, the casts throw
        // ClassCastException; a null value passes both.
        AnnotationRecordX1 traversal = (AnnotationRecordX1)o;
        Context2 context = (Context2)optional;
        throw null;
    }
}
