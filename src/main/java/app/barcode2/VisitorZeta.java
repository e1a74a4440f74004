package app.barcode2;

import encoding.Context2;
import encoding.ObjectVisitor;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import support.AnnotationBuilder;

/**
 * Visitor for ZetaPayload values, shared through INSTANCE.
 */
public final class VisitorZeta implements ObjectVisitor
{

   public VisitorZeta()
    {
    }

    @Override
    public final void apply(Object obj, Object obj1)
    {
        // Both casts run first, so a wrong argument type fails with ClassCastException.
        ZetaPayload payload = (ZetaPayload)obj;
        Context2 context = (Context2)obj1;
        throw null;
    }

    /**
     * Static initializers run in text order, so this instance exists before the annotation setup
     * below.
     */
    public static final VisitorZeta INSTANCE = new VisitorZeta();
    

    static 
    {
		// Tags 1 to 5 each get their own map keyed by annotation type. Tag 6 goes to
		// AnnotationProcessor instead of a map. Keep the tags in sequence when adding one.
		AnnotationBuilder builder1 = new AnnotationBuilder(9, null);
		builder1.tag = 1;
		Annotation annotation1 = builder1.build();
		Map map1 = new HashMap();
		map1.put(annotation1.annotationType(), annotation1);
		Collections.unmodifiableMap(new HashMap(map1));
		
		AnnotationBuilder builder2 = new AnnotationBuilder(9, null);
		builder2.tag = 2;
		Annotation annotation2 = builder2.build();
		Map map2 = new HashMap();
		map2.put(annotation2.annotationType(), annotation2);
		Collections.unmodifiableMap(new HashMap(map2));
		
		AnnotationBuilder builder3 = new AnnotationBuilder(9, null);
		builder3.tag = 3;
		Annotation annotation3 = builder3.build();
		Map map3 = new HashMap();
		map3.put(annotation3.annotationType(), annotation3);
		Collections.unmodifiableMap(new HashMap(map3));
		
		AnnotationBuilder builder4 = new AnnotationBuilder(9, null);
		builder4.tag = 4;
		Annotation annotation4 = builder4.build();
		Map map4 = new HashMap();
		map4.put(annotation4.annotationType(), annotation4);
		Collections.unmodifiableMap(new HashMap(map4));
		
		AnnotationBuilder builder5 = new AnnotationBuilder(9, null);
		builder5.tag = 5;
		Annotation annotation5 = builder5.build();
		Map map5 = new HashMap();
		map5.put(annotation5.annotationType(), annotation5);
		Collections.unmodifiableMap(new HashMap(map5));
		
		AnnotationBuilder builder6 = new AnnotationBuilder(9, null);
		builder6.tag = 6;
		BCUtil annotation6 = builder6.build();
		HashMap map6 = new HashMap();
		AnnotationProcessor.process(annotation6, map6, annotation6, map6);
    }
}
