package app.barcode2;

import encoding.Context2;
import encoding.ObjectVisitor;
import java.util.HashMap;
import support.AnnotationBuilder;

/**
 * Visitor for ThetaPayload values, shared through INSTANCE.
 */
public final class VisitorTheta implements ObjectVisitor
{

	public VisitorTheta()
	{
    }

    @Override
    public final void apply(Object obj, Object obj1)
    {
        // Both casts run first, so a wrong argument type fails with ClassCastException.
        ThetaPayload payload = (ThetaPayload)obj;
        Context2 context = (Context2)obj1;
        throw null;
    }
    
    public static final VisitorTheta INSTANCE;
    
    static 
    {
    	// Assigned first. The single tag 1 goes straight to AnnotationProcessor without a map.
    	INSTANCE = new VisitorTheta();
    	AnnotationBuilder builder1 = new AnnotationBuilder(9, null);
    	builder1.tag = 1;
    	BCUtil annotation1 = builder1.build();
		HashMap map1 = new HashMap();
    	AnnotationProcessor.process(annotation1, map1, annotation1, map1);
    }
}
