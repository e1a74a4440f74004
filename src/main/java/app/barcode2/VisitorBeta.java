package app.barcode2;

import encoding.Context2;
import encoding.ObjectVisitor;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import support.AnnotationBuilder;

/**
 * Visitor for BetaPayload values, shared through INSTANCE.
 */
public final class VisitorBeta implements ObjectVisitor
{

    public VisitorBeta()
    {
    }

    @Override
    public final void apply(Object obj, Object obj1)
    {
        // Both casts run first, so a wrong argument type fails with ClassCastException.
        BetaPayload payload = (BetaPayload)obj;
        Context2 context = (Context2)obj1;
        throw null;
    }

    /**
     * Static initializers run in text order, so this instance exists before the annotation setup
     * below runs.
     */
    public static final VisitorBeta INSTANCE = new VisitorBeta();
    static 
    {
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
