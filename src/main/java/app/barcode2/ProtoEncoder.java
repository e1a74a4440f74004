/*
 * Serializes objects into protobuf wire format on an OutputStream. encodeObject dispatches on the
 * runtime type. Strings, bytes, numbers and booleans are written directly, collections repeat the
 * field, and maps become nested key/value entries. Other objects go to a per-class ValueHandler, a
 * per-class value encoder factory, or the fallback handler. Field numbers and integer styles come
 * from the Marker annotation on each FieldDescriptor. A nested message is encoded twice, first
 * into a byte counter to learn its length prefix and then for real, by temporarily swapping the
 * out field.
 */
package app.barcode2;

import encoding.BaseEncoder;
import encoding.FieldDescriptor;
import encoding.ValueEncoderFactory;
import encoding.ValueHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import app.fit.FitUtils;
import protoconfig.AnnotationBuilder;
import writers.ByteCountingStream;
import writers.NullDefaultEncoder;

public final class ProtoEncoder implements encoding.HandlerContext {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Descriptors named key (tag 1) and value (tag 2).
     */
    public static final FieldDescriptor KEY_DESCRIPTOR;
    public static final FieldDescriptor VALUE_DESCRIPTOR;
    public static final MapEntryEncoder EMPTY_DESCRIPTOR;
    /**
     * Current sink for all writes. encodeNested replaces it with a byte counter during its
     * measuring pass and restores it in a finally block, so an instance serves one encoding at a
     * time.
     */
    public OutputStream out;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ValueHandler fallbackEncoder;
    /**
     * Built with this encoder and 1; it receives the descriptor and skip flag before a value
     * encoder factory writes through it.
     */
    public final NullDefaultEncoder nullDefaultEncoder = new NullDefaultEncoder(this, 1);

    static {
        AnnotationBuilder builder = new AnnotationBuilder(9, null);
        builder.tag = 1;
        Marker protobufAnnotation = builder.build();
        Map map = new HashMap();
        map.put(Marker.class, protobufAnnotation);
        KEY_DESCRIPTOR = new FieldDescriptor("key", FitUtils.unmodifiableCopy(map), null);
        AnnotationBuilder builder2 = new AnnotationBuilder(9, null);
        builder2.tag = 2;
        Marker protobufAnnotation2 = builder2.build();
        HashMap map2 = new HashMap();
        map2.put(Marker.class, protobufAnnotation2);
        VALUE_DESCRIPTOR = new FieldDescriptor("value", FitUtils.unmodifiableCopy(map2), null);
        EMPTY_DESCRIPTOR = MapEntryEncoder.INSTANCE;
    }

    /**
     * Reads the tag from the descriptor's Marker annotation; a descriptor without one throws
     * ProtobufException instead of writing a field with no number.
     */
    public static int fieldNumberOf(FieldDescriptor fieldDescriptor) {
        Marker protobufAnnotation = fieldDescriptor.getAnnotation(Marker.class);
        if (protobufAnnotation != null) {
            return ((MarkerImpl) protobufAnnotation).tag;
        }
        throw new encoding.ProtobufException("Field has no @Protobuf config");
    }

    /**
     * The flag z means omit default values: with it set, empty strings and byte arrays, zero
     * numbers, false and zero-length nested messages are not written. Null is skipped even when z
     * is false.
     */
    public final encoding.HandlerContext encodeObject(FieldDescriptor fieldDescriptor, Object obj, boolean z) throws IOException {
        if (obj == null) {
            return this;
        }
        if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;
            if (z && charSequence.length() == 0) {
                return this;
            }
            // The key is the field number shifted left 3 with the wire type in the low bits, e.g.
            // field 2, length-delimited, gives (2 << 3) | 2 = 18; the UTF-8 byte length and the
            // bytes follow.
            writeVarint32((fieldNumberOf(fieldDescriptor) << 3) | 2);
            byte[] bytes = charSequence.toString().getBytes(UTF_8);
            writeVarint32(bytes.length);
            this.out.write(bytes);
            return this;
        } else if (obj instanceof Collection) {
            // Each element is written as its own occurrence of the same field, with z false, so
            // empty or zero elements are still written.
            for (Object obj2 : (Collection) obj) {
                encodeObject(fieldDescriptor, obj2, false);
            }
            return this;
        } else if (obj instanceof Map) {
            // Each map entry becomes a nested message under this field, encoded by
            // MapEntryEncoder.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                encodeNested(EMPTY_DESCRIPTOR, fieldDescriptor, entry, false);
            }
            return this;
        } else if (obj instanceof Double) {
            double doubleValue = ((Double) obj).doubleValue();
            if (!z || doubleValue != 0.0d) {
                writeVarint32((fieldNumberOf(fieldDescriptor) << 3) | 1);
                this.out.write(littleEndianBuffer(8).putDouble(doubleValue).array());
            }
            return this;
        } else if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            if (!z || floatValue != 0.0f) {
                writeVarint32((fieldNumberOf(fieldDescriptor) << 3) | 5);
                this.out.write(littleEndianBuffer(4).putFloat(floatValue).array());
            }
            return this;
        } else if (obj instanceof Number) {
            // Any other Number, such as Integer or Long, is widened to long and written by
            // encodeLong.
            encodeLong(fieldDescriptor, ((Number) obj).longValue(), z);
            return this;
        } else if (obj instanceof Boolean) {
            encodeInt(fieldDescriptor, ((Boolean) obj).booleanValue() ? 1 : 0, z);
            return this;
        } else if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            if (z && bArr.length == 0) {
                return this;
            }
            writeVarint32((fieldNumberOf(fieldDescriptor) << 3) | 2);
            writeVarint32(bArr.length);
            this.out.write(bArr);
            return this;
        } else {
            // Lookup is by exact runtime class, so a subclass of a registered type does not match
            // here and falls through to the later checks.
            ValueHandler encoder = (ValueHandler) this.objectEncoders.get(obj.getClass());
            if (encoder != null) {
                encodeNested(encoder, fieldDescriptor, obj, z);
                return this;
            }
            BaseEncoder valueEncoderFactory = (ValueEncoderFactory) this.valueEncoders.get(obj.getClass());
            if (valueEncoderFactory != null) {
                this.nullDefaultEncoder.encodeBoolean(fieldDescriptor, z);
                valueEncoderFactory.encode(obj, this.nullDefaultEncoder);
                return this;
            } else if (obj instanceof ValueSupplier) {
                // ValueSupplier and Enum values skip zero whatever z says, e.g. an enum constant
                // with ordinal 0 writes nothing.
                encodeInt(fieldDescriptor, ((ValueSupplier) obj).get(), true);
                return this;
            } else if (obj instanceof Enum) {
                encodeInt(fieldDescriptor, ((Enum) obj).ordinal(), true);
                return this;
            } else {
                // Anything left is written by the fallback handler as a nested message.
                encodeNested(this.fallbackEncoder, fieldDescriptor, obj, z);
                return this;
            }
        }
    }

    /**
     * The Marker's integer style picks the layout: ordinal 0 writes a plain varint, 1 a zigzag
     * varint, and 2 a fixed 4-byte little-endian value with wire type 5; any other ordinal writes
     * nothing.
     */
    public final ProtoEncoder encodeInt(FieldDescriptor fieldDescriptor, int i, boolean z) throws IOException {
        if (z && i == 0) {
            return this;
        }
        Marker protobufAnnotation = fieldDescriptor.getAnnotation(Marker.class);
        if (protobufAnnotation == null) {
            throw new encoding.ProtobufException("Field has no @Protobuf config");
        }
        PermissionSnackbar type = PermissionSnackbar.DEFAULT;
        MarkerImpl marker = (MarkerImpl) protobufAnnotation;
        int ordinal = marker.intEncoding.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    writeVarint32((marker.tag << 3) | 5);
                    this.out.write(littleEndianBuffer(4).putInt(i).array());
                }
            } else {
                writeVarint32(marker.tag << 3);
                // Zigzag maps signed to unsigned so small negatives stay short, e.g. -1 gives (-1)
                // ^ (-2) = 1 and 1 gives 0 ^ 2 = 2.
                writeVarint32((i >> 31) ^ (i + i));
            }
        } else {
            writeVarint32(marker.tag << 3);
            // A negative int takes five bytes here, because writeVarint32 shifts with >>> until no
            // set bits remain.
            writeVarint32(i);
        }
        return this;
    }

    /**
     * Applies the same three styles as encodeInt to 64-bit values: a plain varint, a zigzag varint
     * via (j >> 63) ^ (j + j), or 8 fixed bytes with wire type 1.
     */
    public final ProtoEncoder encodeLong(FieldDescriptor fieldDescriptor, long j, boolean z) throws IOException {
        if (z && j == 0) {
            return this;
        }
        Marker protobufAnnotation = fieldDescriptor.getAnnotation(Marker.class);
        if (protobufAnnotation == null) {
            throw new encoding.ProtobufException("Field has no @Protobuf config");
        }
        PermissionSnackbar type = PermissionSnackbar.DEFAULT;
        MarkerImpl marker = (MarkerImpl) protobufAnnotation;
        int ordinal = marker.intEncoding.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    writeVarint32((marker.tag << 3) | 1);
                    this.out.write(littleEndianBuffer(8).putLong(j).array());
                }
            } else {
                writeVarint32(marker.tag << 3);
                writeVarint64((j >> 63) ^ (j + j));
            }
        } else {
            writeVarint32(marker.tag << 3);
            writeVarint64(j);
        }
        return this;
    }

    /**
     * The handler runs twice, so it must write the same bytes both times; the length prefix is
     * known before any byte reaches the real stream.
     */
    public final ProtoEncoder encodeNested(ValueHandler valueHandler, FieldDescriptor fieldDescriptor, Object obj, boolean z) throws IOException {
        // First pass only measures the encoded length, second pass writes it after the length prefix.
        ByteCountingStream byteCountingStream = new ByteCountingStream(1);
        long count;
        try {
            OutputStream outputStream = this.out;
            this.out = byteCountingStream;
            try {
                valueHandler.encode(obj, this);
            } finally {
                this.out = outputStream;
            }
            count = byteCountingStream.count();
        } catch (Throwable th) {
            try {
                byteCountingStream.close();
            } catch (Throwable th2) {
            }
            throw th;
        }
        byteCountingStream.close();
        // With z set, a nested message of zero bytes is left out entirely, tag included.
        if (z && count == 0) {
            return this;
        }
        writeVarint32((fieldNumberOf(fieldDescriptor) << 3) | 2);
        writeVarint64(count);
        valueHandler.encode(obj, this);
        return this;
    }

    public ProtoEncoder(OutputStream outputStream, Map map, Map map2, ValueHandler fallbackEncoder) {
        this.out = outputStream;
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Returns a fresh little-endian buffer for protobuf fixed-width fields; callers pass 4 or 8.
     */
    public static ByteBuffer littleEndianBuffer(int i) {
        return ByteBuffer.allocate(i).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * All four interface methods pass z = true, so values equal to their default are omitted.
     */
    @Override
    public final encoding.HandlerContext encodeBoolean(FieldDescriptor fieldDescriptor, boolean z) throws IOException {
        encodeInt(fieldDescriptor, z ? 1 : 0, true);
        return this;
    }

    @Override
    public final encoding.HandlerContext encodeInt(FieldDescriptor fieldDescriptor, int i) throws IOException {
        encodeInt(fieldDescriptor, i, true);
        return this;
    }

    @Override
    public final encoding.HandlerContext encodeLong(FieldDescriptor fieldDescriptor, long j) throws IOException {
        encodeLong(fieldDescriptor, j, true);
        return this;
    }

    @Override
    public final encoding.HandlerContext encodeObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        encodeObject(fieldDescriptor, obj, true);
        return this;
    }

    /**
     * Writes 7 bits per byte, lowest group first, setting the high bit while more groups follow,
     * e.g. 300 gives 0xAC then 0x02.
     */
    public final void writeVarint32(int i) throws IOException {
        while ((i & -128) != 0) {
            this.out.write((i & 127) | 128);
            i >>>= 7;
        }
        this.out.write(i & 127);
    }

    /**
     * The 64-bit form of the same loop; a negative long takes ten bytes.
     */
    public final void writeVarint64(long j) throws IOException {
        while ((-128 & j) != 0) {
            this.out.write((((int) j) & 127) | 128);
            j >>>= 7;
        }
        this.out.write(((int) j) & 127);
    }
}
