package app.barcode2;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import java.util.HashMap;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/**
 * Visitor for ThetaPayload values, shared through INSTANCE.
 */
public final class VisitorTheta implements ObjectEncoder
{

	public VisitorTheta()
	{
    }

    @Override
    public final void encode(Object obj, Object obj1)
    {
        // Both casts run first, so a wrong argument type fails with ClassCastException.
        ThetaPayload payload = (ThetaPayload)obj;
        ObjectEncoderContext context = (ObjectEncoderContext)obj1;
        throw null;
    }
    
    public static final VisitorTheta INSTANCE;
    
    static 
    {
    	// Assigned first. The single tag 1 goes straight to AnnotationProcessor without a map.
    	INSTANCE = new VisitorTheta();
    	AtProtobuf builder1 = new AtProtobuf();
    	builder1.tag(1);
    	Protobuf annotation1 = builder1.build();
		HashMap map1 = new HashMap();
    	AnnotationProcessor.process(annotation1, map1, annotation1, map1);
    }
}
