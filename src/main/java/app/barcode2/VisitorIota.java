package app.barcode2;

import encoding.Context2;
import encoding.ObjectVisitor;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import support.AnnotationBuilder;

/**
 * Visitor for IotaPayload values, shared through INSTANCE.
 */
public final class VisitorIota implements ObjectVisitor
{

	public static final VisitorIota INSTANCE;
	
	public VisitorIota()
	{
    }

    @Override
    public final void apply(Object obj, Object obj1)
    {
        // Both casts run first, so a wrong argument type fails with ClassCastException.
        IotaPayload payload = (IotaPayload)obj;
        Context2 context = (Context2)obj1;
        throw null;
    }
    
    static 
    {
    	// Assigned before the annotation setup, so the instance exists before any tag is built.
    	// Tags 1 to 3 each get a map keyed by annotation type, and tag 4 goes to
    	// AnnotationProcessor.
    	INSTANCE = new VisitorIota();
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
		BCUtil annotation4 = builder4.build();
		HashMap map4 = new HashMap();
    	AnnotationProcessor.process(annotation4, map4, annotation4, map4);
    }
}
