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
 * Visitor for GammaPayload values, shared through INSTANCE.
 */
public final class VisitorGamma implements ObjectEncoder
{

    public VisitorGamma()
    {
    }

    @Override
    public final void encode(Object obj, Object obj1)
    {
        // Both casts run first, so a wrong argument type fails with ClassCastException.
        GammaPayload payload = (GammaPayload)obj;
        ObjectEncoderContext context = (ObjectEncoderContext)obj1;
        throw null;
    }

    /**
     * Static initializers run in text order, so this instance exists before the annotation setup
     * below runs.
     */
    public static final VisitorGamma INSTANCE = new VisitorGamma();
    
    static 
    {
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
		Protobuf annotation3 = builder3.build();
		HashMap map3 = new HashMap();
		AnnotationProcessor.process(annotation3, map3, annotation3, map3);
    }
}
