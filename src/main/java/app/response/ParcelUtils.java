/*
 * Static helpers grouped under one singleton: zip extraction, framing of outgoing device packets,
 * field-tagged Parcel writing, Set utilities, Bundle value access, and small math and view
 * helpers. The Parcel writers share one layout: each field starts with an int whose low 16 bits
 * hold the field id and whose high 16 bits give either the payload size or all ones, and in the
 * latter case a length int follows. Variable-size writers call beginObjectHeader, write the
 * payload, then call finishObjectHeader to patch that length, so the two calls must be paired on
 * the same Parcel. The field writers skip a null value entirely.
 */
package app.response;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.barcode2.SetBackedCollection;
import device.DeviceSettings;
import androidx.camera.core.ImageReaderProxys;
import androidx.camera.core.impl.ImageReaderProxy;
import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;

import com.titan.smartworld.R;

import app.flags.Scheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ParcelUtils implements ValueSupplier {

    /**
     * Instance used as the ValueSupplier; the static helpers need no instance.
     */
    public static final ParcelUtils INSTANCE = new ParcelUtils();

    public static final byte[] SIGNATURE = {16, 17};

    /**
     * Extracts the zip into a sibling folder named after the file minus its last extension (for
     * example, /x/a.b.zip goes to /x/a.b) and returns that folder, or null if the file is missing.
     * The name must contain a dot, since substring(0, -1) throws. An IOException is only printed,
     * so the folder may come back partly filled.
     */
    public static File extractZip(File file) {
        if (!file.exists()) {
            return null;
        }
        String str = file.getName();
        String substring = str.substring(0, str.lastIndexOf('.'));
        File file2 = new File(file.getParentFile().getPath(), substring);
        if (!file2.exists()) {
            file2.mkdirs();
        }
        try (ZipFile zipFile = new ZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String zipEntryName = entry.getName();
                File file3 = new File(file2, zipEntryName);
                // Parent folders are made for every entry, so a file listed before its directory
                // entry can still be written.
                if (!file3.getParentFile().exists()) {
                    file3.getParentFile().mkdirs();
                }
                // A directory entry, or one whose path already exists as a directory, is created
                // as a folder and skipped; its parent folders were created just above.
                if (entry.isDirectory() || file3.isDirectory()) {
                    file3.mkdirs();
                    continue;
                } else {
                    // Reject entries that would be written outside the target directory
                    if (!file3.getCanonicalPath().startsWith(file2.getCanonicalPath() + File.separator)) {
                        // Returning null here abandons the rest of the archive; entries already
                        // written stay on disk.
                        return null;
                    }
                    try (InputStream inputStream = zipFile.getInputStream(entry);
                            FileOutputStream fileOutputStream = new FileOutputStream(file3)) {
                    // Copies in 8192-byte chunks; any read result of 0 or less ends the copy.
                    byte[] buf = new byte[8192];
                    while (true) {
                        int i10 = inputStream.read(buf);
                        if (i10 > 0) {
                            fileOutputStream.write(buf, 0, i10);
                        } else {
                            inputStream.close();
                            fileOutputStream.close();
                            break;
                        }
                    }
                    }
                }
            }

        } catch (IOException e10) {
            e10.printStackTrace();
        }
        return file2;
    }

    // Header: 0xFE 0xEA, protocol byte, total length, command; payload follows
    public static byte[] buildPacket(int command, byte[] data) {
        // A null or empty payload yields a bare 5-byte header.
        int length = data != null ? data.length : 0;
        // The device mode is read on each call: mode 20 gives protocol byte 16, and any other mode
        // gives 32.
        int type = DeviceSettings.Holder.current.mode;
        byte[] bArr = new byte[length + 5];

        bArr[0] = (byte) 254;
        bArr[1] = (byte) 234;

        if (type == 20) {
            bArr[2] = (byte) 16;
        } else {
            bArr[2] = (byte) 32;
        }
        // Total frame length including the 5 header bytes, for example 8 for a 3-byte payload; the
        // byte cast makes frames over 127 read back negative and frames over 255 wrap.
        bArr[3] = (byte) bArr.length;
        // Only the low 8 bits of the command are kept.
        bArr[4] = (byte) command;

        if (length > 0) {
            System.arraycopy(data, 0, bArr, 5, data.length);
        }
        return bArr;
    }

    /**
     * The header packs size 4 into the high 16 bits (262144 is 4 << 16) and the field id into the
     * low 16, so the id must fit in 16 bits; the boolean is stored as int 1 or 0.
     */
    public static void writeBoolean(Parcel parcel, int i10, boolean z10) {
        parcel.writeInt(i10 | 262144);
        parcel.writeInt(z10 ? 1 : 0);
    }

    /**
     * Same layout as writeBoolean, but a null Boolean writes nothing, not even the header.
     */
    public static void writeBooleanObject(Parcel parcel, int i10, Boolean bool) {
        if (bool == null) {
            return;
        }
        parcel.writeInt(i10 | 262144);
        parcel.writeInt(bool.booleanValue() ? 1 : 0);
    }

    /**
     * 524288 is 8 << 16, matching the 8-byte double that follows.
     */
    public static void writeDouble(Parcel parcel, int i10, double d10) {
        parcel.writeInt(i10 | 524288);
        parcel.writeDouble(d10);
    }

    /**
     * A float payload is 4 bytes, so it shares the 4 << 16 header with int and boolean.
     */
    public static void writeFloat(Parcel parcel, int i10, float f10) {
        parcel.writeInt(i10 | 262144);
        parcel.writeFloat(f10);
    }

    public static void writeInt(Parcel parcel, int i10, int i11) {
        parcel.writeInt(i10 | 262144);
        parcel.writeInt(i11);
    }

    /**
     * A long payload uses the 8-byte header, like writeDouble.
     */
    public static void writeLong(Parcel parcel, int i10, long j10) {
        parcel.writeInt(i10 | 524288);
        parcel.writeLong(j10);
    }

    /**
     * A null Long writes nothing, so a reader finds no such field.
     */
    public static void writeLongObject(Parcel parcel, int i10, Long l10) {
        if (l10 == null) {
            return;
        }
        parcel.writeInt(i10 | 524288);
        parcel.writeLong(l10.longValue());
    }

    @Override // app.measure.ValueSupplier
    public Object get() {
        ConfigKey<Long> key = ConfigKeys.longKey;
        return Scheduler.INSTANCE.get().getValue();
    }

    // Writes the field header with a length placeholder; returns the start of the payload
    public static int beginObjectHeader(Parcel parcel, int i10) {
        // -65536 sets all 16 high bits; the variable-size writers use this marker in place of a
        // fixed size.
        parcel.writeInt(i10 | (-65536));
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Sums element hash codes with null counted as 0, which is the value Set.hashCode is defined
     * to return; the int sum wraps on overflow and does not depend on order.
     */
    public static int hashCodeOfSet(Set set) {
        int iHashCode;
        int iHashCode2 = 0;
        for (Object obj : set) {
            if (obj == null) {
                iHashCode = 0;
            } else {
                iHashCode = obj.hashCode();
            }
            iHashCode2 += iHashCode;
        }
        return iHashCode2;
    }

    /**
     * Returns the default when the key is missing or maps to null, returns the stored value when
     * it is an instance of cls, and otherwise throws IllegalStateException naming both types.
     */
    public static Object getUserPropertyValue(Bundle bundle, String str, Class cls, Object obj) {
        Object obj2 = bundle.get(str);
        if (obj2 == null) {
            return obj;
        } else {
            if (cls.isAssignableFrom(obj2.getClass())) {
                return obj2;
            }
            throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", str, cls.getCanonicalName(), obj2.getClass().getCanonicalName()));
        }
    }

    /**
     * Double and Long keep their type under the key value, anything else is stored as its
     * toString, and a null obj throws NullPointerException.
     */
    public static void putValueInBundle(Bundle bundle, Object obj) {
        if (obj instanceof Double) {
            bundle.putDouble("value", ((Double) obj).doubleValue());
            return;
        }
        if (obj instanceof Long) {
            bundle.putLong("value", ((Long) obj).longValue());
            return;
        }
        bundle.putString("value", obj.toString());
    }

    // Fills in the length placeholder written by beginObjectHeader
    public static void finishObjectHeader(Parcel parcel, int i10) {
        int iDataPosition = parcel.dataPosition();
        // The length int sits 4 bytes before the payload start; for example, start 8 and end 20
        // write length 12 at position 4, then the position returns to 20 so later writes follow
        // the payload.
        parcel.setDataPosition(i10 - 4);
        parcel.writeInt(iDataPosition - i10);
        parcel.setDataPosition(iDataPosition);
    }

    /**
     * Returns whether anything was removed. When collection is a Set larger than set, it walks set
     * and asks collection.contains, so a 3-element set against a 1000-element set needs 3 contains
     * calls rather than 1000 removals; otherwise it removes each element of collection from set.
     */
    public static boolean removeAll(Set set, Collection collection) {
        Objects.requireNonNull(collection);
        if (collection instanceof SetBackedCollection) {
            // Unwrapping lets a SetBackedCollection take the Set branch below.
            collection = ((SetBackedCollection) collection).asSet();
        }
        boolean z10 = false;
        if (!(collection instanceof Set) || collection.size() <= set.size()) {
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                z10 |= set.remove(it.next());
            }
            return z10;
        } else {
            Iterator it2 = set.iterator();
            boolean z11 = false;
            while (it2.hasNext()) {
                if (collection.contains(it2.next())) {
                    it2.remove();
                    z11 = true;
                }
            }
            return z11;
        }
    }

    /**
     * Writes an int placeholder and the parcelable's own data, then goes back to store that data's
     * byte size and returns to the end; each nested item thus reads as a size followed by a body.
     */
    public static void writeNestedParcelable(Parcel parcel, Parcelable parcelable, int i10) {
        int iDataPosition = parcel.dataPosition();
        parcel.writeInt(1);
        int iDataPosition2 = parcel.dataPosition();
        parcelable.writeToParcel(parcel, i10);
        int iDataPosition3 = parcel.dataPosition();
        parcel.setDataPosition(iDataPosition);
        parcel.writeInt(iDataPosition3 - iDataPosition2);
        parcel.setDataPosition(iDataPosition3);
    }

    public static void checkArgument(boolean z10, String str) {
        if (!z10) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * Returns the same object, so the check can be used inline.
     */
    public static Object checkNotNull(Object obj) {
        Objects.requireNonNull(obj, "Argument must not be null");
        return obj;
    }

    public static ImageReaderProxy createImageReader(int width, int height, int format, int maxImages) {
        return ImageReaderProxys.createIsolatedReader(width, height, format, maxImages);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * True only when every bit of source is set in the event's source mask, not just some of them.
     */
    public static boolean isFromSource(MotionEvent event, int source) {
        return (event.getSource() & source) == source;
    }

    /**
     * A fraction of 0 gives start and 1 gives stop; for example, 0.25 between 10 and 20 gives
     * 12.5, and values outside 0 to 1 extrapolate.
     */
    public static float lerp(float start, float stop, float fraction) {
        return ((1.0f - fraction) * start) + (fraction * stop);
    }

    /**
     * The owner is stored as a view tag, so readers must use the same tag id
     * R.id.view_tree_lifecycle_owner.
     */
    public static void setViewTreeLifecycleOwner(View view, LifecycleOwner lifecycle) {
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycle);
    }

    /**
     * This and the byte array, binder, int array, parcelable, string, string array and string list
     * writers all follow the same begin, write, finish sequence, and a null value writes nothing.
     */
    public static void writeBundle(Parcel parcel, int i10, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int iBeginObjectHeader = beginObjectHeader(parcel, i10);
        parcel.writeBundle(bundle);
        finishObjectHeader(parcel, iBeginObjectHeader);
    }

    public static void writeByteArray(Parcel parcel, int i10, byte[] bArr) {
        if (bArr == null) {
            return;
        }
        int iBeginObjectHeader = beginObjectHeader(parcel, i10);
        parcel.writeByteArray(bArr);
        finishObjectHeader(parcel, iBeginObjectHeader);
    }

    public static void writeBinder(Parcel parcel, int i10, IBinder iBinder) {
        if (iBinder == null) {
            return;
        }
        int iBeginObjectHeader = beginObjectHeader(parcel, i10);
        parcel.writeStrongBinder(iBinder);
        finishObjectHeader(parcel, iBeginObjectHeader);
    }

    public static void writeIntArray(Parcel parcel, int i10, int[] iArr) {
        if (iArr == null) {
            return;
        }
        int iBeginObjectHeader = beginObjectHeader(parcel, i10);
        parcel.writeIntArray(iArr);
        finishObjectHeader(parcel, iBeginObjectHeader);
    }

    public static void writeParcelable(Parcel parcel, int i10, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int iBeginObjectHeader = beginObjectHeader(parcel, i10);
        // Flags pass straight through to writeToParcel.
        value.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, iBeginObjectHeader);
    }

    public static void writeString(Parcel parcel, int i10, String parcelable) {
        if (parcelable == null) {
            return;
        }
        int iBeginObjectHeader = beginObjectHeader(parcel, i10);
        parcel.writeString(parcelable);
        finishObjectHeader(parcel, iBeginObjectHeader);
    }

    public static void writeStringArray(Parcel parcel, int i10, String[] strings) {
        if (strings == null) {
            return;
        }
        int iBeginObjectHeader = beginObjectHeader(parcel, i10);
        parcel.writeStringArray(strings);
        finishObjectHeader(parcel, iBeginObjectHeader);
    }

    public static void writeStringList(Parcel parcel, int i10, List list) {
        if (list == null) {
            return;
        }
        int iBeginObjectHeader = beginObjectHeader(parcel, i10);
        parcel.writeStringList(list);
        finishObjectHeader(parcel, iBeginObjectHeader);
    }

    public static void writeParcelableArray(Parcel parcel, int i10, Parcelable[] parcelableArr, int i11) {
        if (parcelableArr == null) {
            return;
        }
        int iBeginObjectHeader = beginObjectHeader(parcel, i10);
        int length = parcelableArr.length;
        // The count comes first, then each element: 0 for a null entry, otherwise a size-prefixed
        // body written with flags i11.
        parcel.writeInt(length);
        for (int i13 = 0; i13 < length; i13++) {
            Parcelable parcelable = parcelableArr[i13];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeNestedParcelable(parcel, parcelable, i11);
            }
        }
        finishObjectHeader(parcel, iBeginObjectHeader);
    }

    public static void writeParcelableList(Parcel parcel, int i10, List list) {
        if (list == null) {
            return;
        }
        int iBeginObjectHeader = beginObjectHeader(parcel, i10);
        int size = list.size();
        parcel.writeInt(size);
        for (int i13 = 0; i13 < size; i13++) {
            Parcelable parcelable = (Parcelable) list.get(i13);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                // Same element layout as writeParcelableArray, but with flags 0; an element that
                // is not Parcelable makes the cast throw ClassCastException.
                writeNestedParcelable(parcel, parcelable, 0);
            }
        }
        finishObjectHeader(parcel, iBeginObjectHeader);
    }
}
