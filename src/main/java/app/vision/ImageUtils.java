/*
 * Gathers static helpers used around the app: run-length encoding of bitmaps, cached Room
 * coroutine dispatchers, an sRGB lightness test, XML pull-parser checks, little-endian byte
 * readers, logging wrappers and an index-linked hash table. The hash helpers share one layout. The
 * bucket array is a byte, short or int array chosen by size. Slots and links store entry index +
 * 1, with 0 meaning none. The bits of an entry outside mask hold a hash prefix, and the bits
 * inside mask hold the next link. The class also acts as a component registrar and a value
 * supplier through its instance methods.
 */
package app.vision;

import app.sync.CommonUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import app.profile.UserProfile2;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import app.coroutines.Dispatcher;
import app.coroutines.DispatcherExecutor;
import app.coroutines.ExecutorDispatcher;

import app.barcode2.AppUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.auth.TokenAuthenticator;
import androidx.room.RoomDatabase;
import androidx.room.TransactionExecutor;
import app.holders.SetHolder;

import app.measure.ConfigKeys;

public final class ImageUtils
        implements app.components.ComponentRegistrar,
        app.measure.ValueSupplier {
    /**
     * Two separate shared objects exist: this one and secondInstance, created in the static block.
     */
    public static final ImageUtils instance = new ImageUtils();
    public static ComponentFactory factory;
    public static final ImageUtils secondInstance;

    // Collects every pixel as RGB565 and, when compress is set, run-length encodes them (runs capped at 255).
    public static app.image.RleData runLengthEncode(Bitmap bitmap, boolean compress) {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        ArrayList<Integer> pixels = new ArrayList<Integer>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        ArrayList<Integer> counts = new ArrayList<Integer>();
        // previous holds the color of the pixel just read; its -1 start value is never compared,
        // because the first pixel takes its own branch.
        int previous = -1;
        int runLength = 0;
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int color = CommonUtils.toRgb565(bitmap.getPixel(x, y));
                pixels.add(color);
                // The first pixel only opens the first run; later pixels decide when a run closes.
                if (x == 0 && y == 0) {
                    ++runLength;
                    // a single-pixel bitmap has no later pixel, so its run is flushed here
                    if (compress && height == 1 && width == 1) {
                        colors.add(color);
                        counts.add(runLength);
                    }
                } else {
                    // Without compression only pixels is filled, and colors and counts stay empty.
                    if (!compress) {
                        continue;
                    }
                    // A run closes on a change of color or at 255 pixels. For example, a 1×600
                    // bitmap of one color yields counts 255, 255, 90, all with the same color.
                    if (color != previous || runLength == 255) {
                        colors.add(previous);
                        counts.add(runLength);
                        runLength = 0;
                    }
                    ++runLength;
                    // the run still open at the last pixel is flushed here
                    if (y == height - 1 && x == width - 1) {
                        colors.add(color);
                        counts.add(runLength);
                    }
                }
                previous = color;
            }
        }
        // Width and height are set on the result after construction; a bitmap with zero width or
        // height gives three empty lists.
        app.image.RleData rleData = new app.image.RleData(colors, counts, pixels);
        rleData.width = width;
        rleData.height = height;
        return rleData;
    }

    /**
     * Lazily creates one ExecutorDispatcher over the database's query executor and stores it in
     * the backing field map under "QueryDispatcher". Later calls on the same database return that
     * stored dispatcher.
     */
    public static final Dispatcher getQueryDispatcher(RoomDatabase roomDatabase) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(roomDatabase, "<this>");
        Map<String, Object> map = roomDatabase.getBackingFieldMap();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(map, "backingFieldMap");
        Object dispatcher = map.get("QueryDispatcher");
        if (dispatcher == null) {
            Executor queryExecutor = roomDatabase.getQueryExecutor();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(queryExecutor, "queryExecutor");
            DispatcherExecutor dispatcherExecutor = queryExecutor instanceof DispatcherExecutor ? (DispatcherExecutor)queryExecutor : null;
            dispatcher = new ExecutorDispatcher(queryExecutor);
            map.put("QueryDispatcher", dispatcher);
        }
        return (Dispatcher)dispatcher;
    }

    /**
     * Same pattern as getQueryDispatcher, but over the transaction executor and under its own key,
     * so the two dispatchers are kept apart.
     */
    public static final Dispatcher getTransactionDispatcher(RoomDatabase roomDatabase) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(roomDatabase, "<this>");
        Map<String, Object> map = roomDatabase.getBackingFieldMap();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(map, "backingFieldMap");
        Object dispatcher = map.get("TransactionDispatcher");
        if (dispatcher == null) {
            Executor transactionExecutor = roomDatabase.getTransactionExecutor();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(transactionExecutor, "transactionExecutor");
            DispatcherExecutor dispatcherExecutor = (Object)transactionExecutor instanceof DispatcherExecutor ? (DispatcherExecutor)(Object)transactionExecutor : null;
            dispatcher = new ExecutorDispatcher(transactionExecutor);
            map.put("TransactionDispatcher", dispatcher);
        }
        return (Dispatcher)dispatcher;
    }

    /**
     * Logs an error at tag LogUtils asking the caller to call target first; the text comes from
     * target's toString.
     */
    public static void logNotInitialized(Object target) {
        String message = new StringBuilder().append("You should Call ").append(target.toString()).append(" first!").toString();
        Log.e("LogUtils", message);
    }

    /**
     * Calls a color light when the Y (luminance) part of its CIE XYZ value, computed from
     * linearized sRGB channels, is above 50. Alpha is ignored, and color 0 returns false at once.
     * White gives Y = 100, so the result is true. Gray 0x808080 gives 128/255 ≈ 0.502, which
     * linearizes to ≈ 0.216, so Y ≈ 21.6 and the result is false.
     */
    public static boolean isLightColor(int color) {
        if (color != 0) {
            // A per-thread scratch array from ColorUtils is reused and overwritten, so no array is
            // allocated per call after the first on each thread.
            ThreadLocal threadLocal = app.graphics.ColorUtils.xyzCache;
            double[] xyz = (double[])threadLocal.get();
            if (xyz == null) {
                xyz = new double[3];
                threadLocal.set(xyz);
            }
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (xyz.length == 3) {
                double linearRed = (double)red / 255.0;
                linearRed = linearRed < 0.04045 ? linearRed / 12.92 : Math.pow((linearRed + 0.055) / 1.055, 2.4);
                double linearGreen = (double)green / 255.0;
                linearGreen = linearGreen < 0.04045 ? linearGreen / 12.92 : Math.pow((linearGreen + 0.055) / 1.055, 2.4);
                double linearBlue = (double)blue / 255.0;
                linearBlue = linearBlue < 0.04045 ? linearBlue / 12.92 : Math.pow((linearBlue + 0.055) / 1.055, 2.4);
                xyz[0] = (linearRed * 0.4124 + linearGreen * 0.3576 + linearBlue * 0.1805) * 100.0;
                xyz[1] = (linearRed * 0.2126 + linearGreen * 0.7152 + linearBlue * 0.0722) * 100.0;
                xyz[2] = (linearRed * 0.0193 + linearGreen * 0.1192 + linearBlue * 0.9505) * 100.0;
                if (xyz[1] / 100.0 > 0.5) {
                    return true;
                }
            } else {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
        }
        return false;
    }

    /**
     * 3 is XmlPullParser.END_TAG, so this is true only on an end tag whose name equals name.
     */
    public static boolean isEndTagNamed(XmlPullParser xmlPullParser, String name) throws XmlPullParserException {
        int eventType = xmlPullParser.getEventType();
        int endTag = 3;
        return eventType == endTag && xmlPullParser.getName().equals(name);
    }

    /**
     * Picks the narrowest array for a power-of-two table size: byte[] up to 256, short[] up to
     * 65536, and int[] beyond that. For example, size 512 gives a short[512], while size 1 or 3
     * throws IllegalArgumentException.
     */
    public static Object newArray(int size) {
        if (size >= 2 && size <= 1073741824 && Integer.highestOneBit(size) == size) {
            if (size <= 256) {
                return new byte[size];
            }
            if (size <= 65536) {
                return new short[size];
            }
            return new int[size];
        }
        StringBuilder stringBuilder = new StringBuilder(52);
        String message = "must be power of 2 between 2^1 and 2^30: ";
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException(stringBuilder.append(message).append(size).toString());
        throw illegalArgumentException;
    }

    /**
     * Supplies the current value held by UserProfile2.instance.
     */
    @Override
    public Object get() {
        app.measure.ConfigKey<Long> timestampKey = ConfigKeys.timestampKey;
        return UserProfile2.instance.get().value();
    }

    /**
     * Writes into whichever array newArray created; byte and short stores keep only the low 8 or
     * 16 bits of value.
     */
    public static void setArrayElement(Object table, int index, int value) {
        if (table instanceof byte[]) {
            ((byte[])table)[index] = (byte)value;
        } else if (table instanceof short[]) {
            ((short[])table)[index] = (short)value;
        } else {
            ((int[])table)[index] = value;
        }
    }

    public static app.frames.FrameInfo decodeInfo(byte[] data) {
        // Returns null when TokenAuthenticator.isNullOrEmpty rejects data or its length is not a
        // multiple of 3 of at least 9.
        if (!TokenAuthenticator.isNullOrEmpty(data) && data.length % 3 == 0 && data.length >= 9) {
            // Each three-byte field is copied into the scratch buffer and read with
            // TokenAuthenticator.readUint24; the first three fields become the FrameInfo
            // constructor arguments.
            byte[] buffer = new byte[3];
            System.arraycopy(data, 0, buffer, 0, 3);
            int first = TokenAuthenticator.readUint24(buffer);
            System.arraycopy(data, 3, buffer, 0, 3);
            int second = TokenAuthenticator.readUint24(buffer);
            System.arraycopy(data, 6, buffer, 0, 3);
            int third = TokenAuthenticator.readUint24(buffer);
            app.frames.FrameInfo frameInfo = new app.frames.FrameInfo(first, second, third);
            // Only a fourth field is read. A 12-byte input sets extra from bytes 9 to 11, and a
            // 15-byte input also ignores its last three bytes.
            if (9 < data.length) {
                System.arraycopy(data, 9, buffer, 0, 3);
                frameInfo.extra = TokenAuthenticator.readUint24(buffer);
            }
            return frameInfo;
        }
        return null;
    }

    /**
     * This and the other log wrappers print a null message as the text "null" instead of throwing.
     */
    public static void logDebug(Object message) {
        Log.d("LogUtils", message == null ? "null" : message.toString());
    }

    public static void logDebugTagged(String tag, Object message) {
        Log.d(tag, message == null ? "null" : message.toString());
    }

    public static void logErrorTagged(String tag, Object message) {
        Log.e(tag, message == null ? "null" : message.toString());
    }

    /**
     * Scans the current tag's attributes in order and returns the value of the first exact name
     * match, or null.
     */
    public static String getAttributeValue(XmlPullParser xmlPullParser, String name) {
        int count = xmlPullParser.getAttributeCount();
        for (int i = 0; i < count; ++i) {
            String attributeName = xmlPullParser.getAttributeName(i);
            boolean matches = attributeName.equals(name);
            if (!matches) continue;
            return xmlPullParser.getAttributeValue(i);
        }
        return null;
    }

    /**
     * Returns the raw data of the resolved attribute, or defaultValue when ThemeResolver.resolve
     * gives null.
     */
    public static int getThemeDimensionData(Context context, int attr, int defaultValue) {
        TypedValue typedValue = app.theme.ThemeResolver.resolve(context, attr);
        if (typedValue != null) {
            return typedValue.data;
        }
        return defaultValue;
    }

    /**
     * getCanonicalName returns null for an anonymous or local view class, and that null is what
     * gets passed on.
     */
    public static int resolveViewAttr(View view, int attr) {
        Context context = view.getContext();
        String className = view.getClass().getCanonicalName();
        return app.theme.ThemeResolver.resolveAttr(context, attr, className);
    }

    // Returns the parsed value, or -9223372036854775807 when the key is absent or not a number.
    public static long parseLongOrDefault(Map map, String key) {
        try {
            // A stored value that is not a String makes this cast throw ClassCastException, which
            // is not caught here.
            String value = (String)map.get(key);
            if (value != null) {
                return Long.parseLong(value);
            }
        }
        catch (NumberFormatException numberFormatException) {
        }
        return -9223372036854775807L;
    }

    public static void logInfo(Object message) {
        Log.i("LogUtils", message == null ? "null" : message.toString());
    }

    public static void logInfoTagged(String tag, Object message) {
        Log.i(tag, message == null ? "null" : message.toString());
    }

    /**
     * 2 is XmlPullParser.START_TAG.
     */
    public static boolean isStartTag(XmlPullParser xmlPullParser) throws XmlPullParserException {
        int eventType = xmlPullParser.getEventType();
        int startTag = 2;
        return eventType == startTag;
    }

    public static boolean isStartTagNamed(XmlPullParser xmlPullParser, String name) throws XmlPullParserException {
        return ImageUtils.isStartTag(xmlPullParser) && xmlPullParser.getName().equals(name);
    }

    /**
     * Scales the foreground's own alpha by alphaFactor, then composites it over background. For
     * example, alpha 200 with factor 0.5 becomes 100 before compositing.
     */
    public static int blendColorAlpha(int background, int foreground, float alphaFactor) {
        int translucent = app.graphics.ColorUtils.setAlpha(foreground, Math.round((float)Color.alpha(foreground) * alphaFactor));
        return app.graphics.ColorUtils.compositeColors(translucent, background);
    }

    public static void logWarningTagged(String tag, Object message) {
        Log.w(tag, message == null ? "null" : message.toString());
    }

    /**
     * Little-endian: bytes 0x34, 0x12 give 0x1234 = 4660. Masking with 0xFF stops negative bytes
     * from sign-extending.
     */
    public static int readUnsignedShort(byte[] bytes, int offset) {
        int low = bytes[offset] & 0xFF;
        int high = bytes[offset + 1] & 0xFF;
        high <<= 8;
        return low | high;
    }

    // Unlinks the entry matching key (and value, when values is given) from its bucket chain; returns its index or -1.
    public static int hashFind(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = AppUtils.hashObject(key);
        // hash & mask picks the bucket, and the bits outside mask form the stored prefix. For
        // example, mask 7 and hash 43 give bucket 3 and prefix 40.
        int bucket = hash & mask;
        int next = ImageUtils.getArrayElement(table, bucket);
        if (next != 0) {
            // A prefix mismatch skips the equality checks, so unrelated entries in the same chain
            // cost only one comparison each.
            int hashMask = ~mask;
            int hashPrefix = hash & hashMask;
            int previous = -1;
            while (true) {
                int index = next - 1;
                int entry = entries[index];
                if ((entry & hashMask) == hashPrefix && app.objects.Equality.equal(key, keys[index]) && (values == null || app.objects.Equality.equal(value, values[index]))) {
                    int successor = entry & mask;
                    // Unlinking the head rewrites the bucket slot. Unlinking a later entry
                    // rewrites only the link bits of the previous entry and keeps its hash prefix.
                    if (previous == -1) {
                        ImageUtils.setArrayElement(table, bucket, successor);
                    } else {
                        entries[previous] = successor & mask | entries[previous] & hashMask;
                    }
                    return index;
                }
                next = entry & mask;
                if (next == 0) {
                    return -1;
                }
                previous = index;
            }
        }
        return -1;
    }

    /**
     * Reads values back as unsigned: a byte through & 0xFF and a short through a char cast. So 200
     * stored in a byte[] and 40000 stored in a short[] come back unchanged.
     */
    public static int getArrayElement(Object table, int index) {
        if (table instanceof byte[]) {
            return ((byte[])table)[index] & 0xFF;
        }
        if (table instanceof short[]) {
            return (char)((short[])table)[index];
        }
        return ((int[])table)[index];
    }

    /**
     * Joins two little-endian shorts. The 0xFFFFFFFFL mask keeps large values positive, so bytes
     * FF FF FF FF give 4294967295 rather than -1.
     */
    public static long readUnsignedInt(byte[] bytes, int offset) {
        int low = ImageUtils.readUnsignedShort(bytes, offset);
        int high = ImageUtils.readUnsignedShort(bytes, offset + 2);
        high <<= 16;
        return 0xFFFFFFFFL & (long)(low | high);
    }

    /**
     * Wraps the set the container returns for SetHolder.Marker in a SetHolder; a request that is
     * not a Container throws ClassCastException.
     */
    @Override
    public Object create(app.components.Request request) {
        Set set = ((app.components.Container)request).getSet(SetHolder.Marker.class);
        return new SetHolder(set);
    }

    static {
        secondInstance = new ImageUtils();
    }
}
