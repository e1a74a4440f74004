package app.barcode2;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/**
 * Visitor for IotaPayload values, shared through INSTANCE.
 */
public final class VisitorIota implements ObjectEncoder
{

	public static final VisitorIota INSTANCE;
	
	public VisitorIota()
	{
    }

    @Override
    public final void encode(Object obj, Object obj1)
    {
        // Both casts run first, so a wrong argument type fails with ClassCastException.
        IotaPayload payload = (IotaPayload)obj;
        ObjectEncoderContext context = (ObjectEncoderContext)obj1;
        throw null;
    }
    
    static 
    {
    	// Assigned before the annotation setup, so the instance exists before any tag is built.
    	// Tags 1 to 3 each get a map keyed by annotation type, and tag 4 goes to
    	// AnnotationProcessor.
    	INSTANCE = new VisitorIota();
		AtProtobuf builder1 = new AtProtobuf();
		builder1.tag(1);
		Annotation annotation1 = builder1.build();
		Map map1 = new HashMap();
		map1.put(annotation1.annotationType(), annotation1);
		Collections.unmodifiableMap(new HashMap(map1));
		
		AtProtobuf builder2 = new AtProtobuf();
		builder2.tag(2);
		Annotation annotation2 = builder2.build();
		Map map2 = new HashMap();
		map2.put(annotation2.annotationType(), annotation2);
		Collections.unmodifiableMap(new HashMap(map2));
		
		AtProtobuf builder3 = new AtProtobuf();
		builder3.tag(3);
		Annotation annotation3 = builder3.build();
		Map map3 = new HashMap();
		map3.put(annotation3.annotationType(), annotation3);
		Collections.unmodifiableMap(new HashMap(map3));
		
		AtProtobuf builder4 = new AtProtobuf();
		builder4.tag(4);
		Protobuf annotation4 = builder4.build();
		HashMap map4 = new HashMap();
    	AnnotationProcessor.process(annotation4, map4, annotation4, map4);
    }
}
