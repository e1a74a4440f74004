/*
 * Static helpers for ASCII case conversion and comparison, hash mixing, split APK name mapping,
 * UTF-8 byte-budget truncation, object summaries, view lookup, parser and extractor checks,
 * fixed-offset reads from a byte array, and last-timestamp writes to SharedPreferences. The class
 * also serves as an InstanceFactory that builds a new ServiceComponent for every request, and as a
 * ValueSupplier that returns a flag registry value. The shared static state is the preferences
 * handle, which callers must set before any timestamp setter runs, the lazily built getInstance
 * object, and a component cache that getFirelogEvent creates and reads under the class lock.
 */
package app.barcode2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.ApiException;
import com.google.android.exoplayer2.ParserException;
import components.InstanceFactory;
import components.Request;
import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import flags.FlagRegistry;
import app.measure.ValueSupplier;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import app.service.ServiceComponent;
import app.vision.ComponentFactory;
import app.vision.ImageUtils;

import com.google.android.gms.common.api.Status;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AppUtils implements InstanceFactory, ValueSupplier {
    /**
     * Must be assigned before any set...Timestamp call, because every setter dereferences it
     * directly and throws NullPointerException while it is null.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * Filled lazily by getInstance, and a different object from primary and secondary, which are
     * built when the class loads.
     */
    public static AppUtils instance;
    /**
     * Created on the first getFirelogEvent call and reused afterwards, always under the AppUtils
     * class lock.
     */
    public static ComponentFactory cache;
    public static final AppUtils primary = new AppUtils();
    public static final AppUtils secondary = new AppUtils();

    public static BarcodeModuleLoader getFirelogEvent(String eventName) {
        synchronized (AppUtils.class) {
            byte b = (byte) 0;
            byte b2 = (byte) (b | 2 | 1);
            if (b2 != 3) {
                StringBuilder sb = new StringBuilder();
                if ((b & 1) == 0) {
                    sb.append(" enableFirelog");
                }
                if ((b & 2) == 0) {
                    sb.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
            }
            // The event name is wrapped in a key with true and 1, and the factory's create result
            // is cast to BarcodeModuleLoader, so a result of any other type fails with
            // ClassCastException.
            FirelogKey key = new FirelogKey(eventName, true, (byte) 1);
            synchronized (AppUtils.class) {
                if (cache == null) {
                    cache = new ComponentFactory(1);
                }
                return (BarcodeModuleLoader) cache.create(key);
            }
        }
    }

    public static final LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        // The owner's lifecycle keeps exactly one scope (a SupervisorJob on the immediate main
        // dispatcher), created on first use and cancelled when the lifecycle is destroyed.
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    @Override
    public Object get() {
        ConfigKey<Long> flag = ConfigKeys.longFlag;
        // Each call goes back to the registry's supplier, so nothing is cached here.
        return FlagRegistry.INSTANCE.supplier.get().value();
    }

    public static final void setLastTemperatureTimestamp(long timestamp) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so no result or error comes back to the caller.
        sharedPreferences.edit().putLong("sp_last_temperature_timestamp", timestamp).apply();
    }

    /**
     * Scans for the first ASCII uppercase letter; if there is none, the same String instance is
     * returned without a copy. Otherwise it copies once and flips bit 0x20 on each uppercase
     * letter from that point on, so "aBc" becomes "abc" ('B' 66 xor 32 = 98 'b'), and non-ASCII
     * letters stay as they are.
     */
    public static String toLowerAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (isAsciiUpper(str.charAt(i))) {
                char[] charArray = str.toCharArray();
                for (; i < length; i++) {
                    char c = charArray[i];
                    if (isAsciiUpper(c)) {
                        charArray[i] = (char) (c ^ ' ');
                    }
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    /**
     * Mirrors toLowerAscii for a-z only, so "aB1" becomes "AB1" and an input that is already all
     * uppercase comes back as the same instance.
     */
    public static String toUpperAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (isAsciiLower(str.charAt(i))) {
                char[] charArray = str.toCharArray();
                for (; i < length; i++) {
                    char c = charArray[i];
                    if (isAsciiLower(c)) {
                        charArray[i] = (char) (c ^ ' ');
                    }
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    public static int hashObject(Object object) {
        // Multiplies the hash code by one constant, rotates it left 15 bits, then multiplies by a
        // second constant, with int overflow wrapping; null hashes as if its code were 0.
        return Integer.rotateLeft((-862048943) * (object == null ? 0 : object.hashCode()), 15) * 461845907;
    }

    public static String getSplitConfigName(File file) {
        if (file.getName().endsWith(".apk")) {
            // Removes the first .apk together with an optional _digits before it, so
            // "feature-master_2.apk" becomes "feature-master".
            String replaceFirst = file.getName().replaceFirst("(_\\d+)?\\.apk", "");
            // base-master and base-main map to "", and other base- names become config.*, e.g.
            // "base-xxhdpi" gives "config.xxhdpi". Any other name has each hyphen turned into
            // .config., after which .config.master or .config.main is dropped, so "feature-master"
            // gives "feature" and "feature-fr" gives "feature.config.fr".
            return (replaceFirst.equals("base-master") || replaceFirst.equals("base-main")) ? "" : replaceFirst.startsWith("base-") ? replaceFirst.replace("base-", "config.") : replaceFirst.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "");
        }
        throw new IllegalArgumentException("Non-apk found in splits directory.");
    }

    public static void sendText(String text) {
        ImageUtils.logInfoTagged("sendTextKey", text);
    }

    public static AppUtils getInstance(Context context) {
        // Creates the shared instance on the first call and returns that same object on later
        // calls.
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    /**
     * Subtracts each char's UTF-8 byte length from the budget i. At the first index where the
     * budget reaches zero or below, it keeps only the chars before that index and appends char
     * 8230. Example: "abc" with i = 3 reaches 0 at index 2 and gives "ab" plus that char. An empty
     * string, or one that never uses up the budget, comes back unchanged.
     */
    public static String truncateToBytes(String str, int i) {
        for (int i2 = 0; i2 < str.length(); i2++) {
            i -= String.valueOf(str.charAt(i2)).getBytes(StandardCharsets.UTF_8).length;
            if (i <= 0) {
                str = TextUtils.concat(str.substring(0, i2), String.valueOf((char) 8230)).toString();
                break;
            }
        }
        return str;
    }

    public static void appendObjectSummary(Object obj, StringBuilder sb) {
        String header;
        // Writes "null" for a null object; otherwise writes the class name, '{' and the identity
        // hash in hex, and writes no closing brace here.
        if (obj == null) {
            header = "null";
        } else {
            String simpleName = obj.getClass().getSimpleName();
            // getSimpleName is empty for anonymous classes, so the full name is used and cut after
            // its last '.' (char 46) when that index is past 0, e.g. "a.b.Outer$1" gives
            // "Outer$1".
            if (simpleName.length() <= 0) {
                simpleName = obj.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf(46);
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1);
                }
            }
            sb.append(simpleName);
            sb.append('{');
            header = Integer.toHexString(System.identityHashCode(obj));
        }
        sb.append(header);
    }

    public static void checkOrThrow(boolean condition, String message) throws ParserException {
        if (!condition) {
            // The cause is null, so the exception carries only the message.
            throw ParserException.createForMalformedContainer(message, null);
        }
    }

    /**
     * Ignores case only for ASCII letters; a null first argument throws, because its length is
     * read before the identity check.
     */
    public static boolean equalsIgnoreAsciiCase(CharSequence charSequence, CharSequence charSequence2) {
        int length = charSequence.length();
        if (charSequence == charSequence2) {
            return true;
        }
        if (length != charSequence2.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char charAt = charSequence.charAt(i);
            char charAt2 = charSequence2.charAt(i);
            if (charAt != charAt2) {
                // OR-ing with 0x20 lowercases an ASCII letter, and subtracting 'a' then gives
                // 0..25. Any other char wraps to a large value or lands at 26 or above, so 'A' vs
                // 'a' gives 0 on both sides and matches, while '1' vs '2' fails the c >= 26 test.
                char c = (char) ((charAt | ' ') - 'a');
                if (c >= 26 || c != (char) ((charAt2 | ' ') - 'a')) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Searches the subtree of each direct child for id i, where a child's findViewById can also
     * match the child itself, but view itself is never matched. Returns the first hit in child
     * order, or null if view is not a ViewGroup or nothing matches.
     */
    public static View findDescendantView(View view, final int i) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View findViewById = viewGroup.getChildAt(i2).findViewById(i);
            if (findViewById != null) {
                return findViewById;
            }
        }
        return null;
    }

    public static final boolean isAsciiLower(char c) {
        return c >= 'a' && c <= 'z';
    }

    public static final boolean isAsciiUpper(char c) {
        return c >= 'A' && c <= 'Z';
    }

    public static final ApiException toApiResult(Status status) {
        // Returns the resolvable subtype when status.hasResolution() is true.
        return status.hasResolution() ? new ResolvableApiException(status) : new ApiException(status);
    }

    @Override
    public final Object create(Request request) {
        return new ServiceComponent();
    }

    /**
     * Reads exactly i bytes into bArr from offset 0, so bArr must hold at least i bytes.
     */
    public static boolean readFullyOrEof(ExtractorInput input, byte[] bArr, int i, boolean allowEndOfInput) throws IOException {
        try {
            return input.readFully(bArr, 0, i, allowEndOfInput);
        } catch (EOFException e) {
            // When end of input is allowed, an EOFException becomes a false result; otherwise the
            // same exception is rethrown.
            if (allowEndOfInput) {
                return false;
            }
            throw e;
        }
    }

    public final int readShortAt4(byte[] data) {
        // Big-endian unsigned 16-bit value from byte 4 (high) and byte 5 (low). The 0xFF00 mask
        // strips sign extension, so 0x01, 0x2C gives 300 and the range is 0..65535.
        return (data[5] & 255) | ((data[4] << 8) & 65280);
    }

    public final int readShortAt11(byte[] data) {
        // The same 16-bit read, from bytes 11 and 12.
        return (data[12] & 255) | ((data[11] << 8) & 65280);
    }

    public final float readScaledAt13(byte[] data) {
        // Byte 13 gives the whole part and byte 14 the hundredths, both unsigned, so 36 and 50
        // give 36.5.
        return (data[13] & 255) + ((data[14] & 255) / 100.0f);
    }

    public final int read3ByteAt15(byte[] data) {
        // Unsigned 24-bit big-endian value from bytes 15 through 17, range 0..16777215, so 0x00,
        // 0x01, 0x00 gives 256.
        return (data[17] & 255) | (((data[16] << 8) & 65280) | ((data[15] << 16) & 16711680));
    }

    public final int readMinutesAt6(byte[] data) {
        // Byte 6 times 60 plus byte 7, both unsigned, so 7 and 30 give 450.
        return ((data[6] & 255) * 60) + (data[7] & 255);
    }

    public final int readByteAt3(byte[] data) {
        // Returns the byte sign-extended with no mask, so 0xFF reads as -1 and the range is
        // -128..127.
        return data[3];
    }

    public final int readByteAt2(byte[] data) {
        return data[2];
    }

    public final int read3ByteAt8(byte[] data) {
        // The same 24-bit read, from bytes 8 through 10.
        return (data[10] & 255) | (((data[9] << 8) & 65280) | ((data[8] << 16) & 16711680));
    }

    public static final void setLastBpTimestamp(long timestamp) {
        sharedPreferences.edit().putLong("sp_last_BP_timestamp", timestamp).apply();
    }

    public static final void setLastHrTimestamp(long timestamp) {
        sharedPreferences.edit().putLong("sp_last_hr_timestamp", timestamp).apply();
    }

    public static final void setLastSleepTimestamp(long timestamp) {
        sharedPreferences.edit().putLong("sp_last_sleep_timestamp", timestamp).apply();
    }

    public static final void setLastSpo2Timestamp(long timestamp) {
        sharedPreferences.edit().putLong("sp_last_spo2_timestamp", timestamp).apply();
    }

    public static final void setLastStepTimestamp(long timestamp) {
        sharedPreferences.edit().putLong("sp_last_step_timestamp", timestamp).apply();
    }
}
