/*
 * Encodes a Map.Entry as two fields on the HandlerContext: the key goes under KEY_DESCRIPTOR and
 * the value under VALUE_DESCRIPTOR.
 */
package app.barcode2;

import java.io.IOException;
import java.util.Map;
import encoding.HandlerContext;
import encoding.ValueHandler;

public final class MapEntryEncoder implements ValueHandler {
    
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();
    
    @Override
    public void encode(final Object value, final Object ctx) throws IOException {
        final Map.Entry input = (Map.Entry) value;
        final HandlerContext context = (HandlerContext) ctx;
        // The key is added before the value. Any IOException from add propagates, and a value that
        // is not a Map.Entry fails at the cast.
        context.add(ProtoEncoder.KEY_DESCRIPTOR, input.getKey());
        context.add(ProtoEncoder.VALUE_DESCRIPTOR, input.getValue());
    }
}
