package app.barcode2;

import encoding.Context2;
import encoding.ObjectVisitor;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import support.AnnotationBuilder;

/**
 * Visitor for EpsilonPayload values, shared through INSTANCE.
 */
public final class VisitorEpsilon implements ObjectVisitor
{
    public VisitorEpsilon()
    {
    }

    @Override
    public final void apply(Object obj, Object obj1)
    {
        // Both casts run first, so a wrong argument type fails with ClassCastException.
        EpsilonPayload payload = (EpsilonPayload)obj;
        Context2 context = (Context2)obj1;
        throw null;
    }
    
    public static final VisitorEpsilon INSTANCE;
    
    static 
    {
		// Assigned first, so the instance exists before the annotation setup. Tags 1 and 2 get
		// maps and tag 3 goes to AnnotationProcessor.
		INSTANCE = new VisitorEpsilon();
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
		BCUtil annotation3 = builder3.build();
		HashMap map3 = new HashMap();
		AnnotationProcessor.process(annotation3, map3, annotation3, map3);
    }
}
