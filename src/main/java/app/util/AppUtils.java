/*
 * Provides static helpers for the app, plus one shared instance that also acts as a value
 * supplier. The helpers match a scanned service UUID, build a text packet capped by byte length,
 * and compute a CRC-16 checksum. Others measure the distance between coordinates, reverse-geocode
 * a place name, and combine a runtime permission check with an app-op check. The rest build index
 * and range errors from %s templates, fill in media format keys, style a number with spans,
 * register listeners on a Bluetooth manager, adapt coroutine continuations and box primitive
 * classes.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.MediaFormat;
import android.os.Binder;
import android.os.Build;
import android.os.ParcelUuid;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import app.bluetooth.comm.BluetoothCommManager;
import app.bluetooth.comm.Listener;
import app.codec.ByteUtils;
import androidx.core.util.ObjectsCompat;
import app.flags.Scheduler;
import crop.CropOptionsFactory;
import app.filter.FilterSet;
import androidx.core.content.res.ResourcesCompat;
import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;
import app.media.StyledTypefaceSpan;
import app.permission.AppOpsCompat;
import app.permission.AppOpsHelper;
import app.response.ParcelUtils;
import app.settings.MiscUtils;
import app.sync.SyncCodecUtils;
import app.sync2.AppHelpersKt;
import app.uuid.UuidUtils;

import com.titan.smartworld.R;

import caldabex.reflex.widget.ProgressCircle;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DisposableHandle;

import kotlin.Pair;

public final class AppUtils implements ValueSupplier {
   public static final AppUtils INSTANCE = new AppUtils();

   /**
    * Returns the scanned entry, not the target, on a match; a null target, a null or empty array,
    * or no match gives null. Null entries are skipped.
    */
   public static ParcelUuid findMatchingUuid(ParcelUuid[] scanRecord, UUID uuid) {
      if (uuid == null) {
         return null;
      } else {
         if (scanRecord != null && scanRecord.length > 0) {

            for (ParcelUuid parcelUuid : scanRecord) {
               if (parcelUuid != null) {
                  if (uuid.equals(parcelUuid.getUuid())) {
                     return parcelUuid;
                  }

                  // Entries that are 16-bit short forms get only the exact comparison above.
                  if (!UuidUtils.is16BitUuid(parcelUuid)) {
                     UUID candidate = parcelUuid.getUuid();
                     boolean is32Bit;
                     // This is true when the entry shares the base UUID's low 64 bits and has
                     // 0x1000 in the low 32 bits of its high half. Such entries are not compared
                     // in reversed byte order.
                     if (candidate.getLeastSignificantBits() == UuidUtils.baseUuid.getUuid().getLeastSignificantBits()
                             && !UuidUtils.is16BitUuid(parcelUuid)
                             && (candidate.getMostSignificantBits() & 4294967295L) == 4096L) {
                        is32Bit = true;
                     } else {
                        is32Bit = false;
                     }

                     if (!is32Bit) {
                        // Compare against the same UUID with its 16 bytes in reverse order.
                        ByteBuffer buffer = ByteBuffer.allocate(16);
                        buffer.order(ByteOrder.BIG_ENDIAN);
                        UUID original = parcelUuid.getUuid();
                        long mostBits = original.getMostSignificantBits();
                        long leastBits = original.getLeastSignificantBits();
                        buffer.putLong(mostBits);
                        buffer.putLong(8, leastBits);
                        byte[] bytes = buffer.array();
                        int length = bytes.length;
                        byte[] reversed = new byte[length];
                        int from = bytes.length - 1;

                        // Copies the 16 bytes back to front, so byte 0 of the reversed array is
                        // the last byte of the low half.
                        for (int to = 0; from >= 0; ++to) {
                           reversed[to] = bytes[from];
                           --from;
                        }

                        ParcelUuid otherUuid;
                        if (length < 16) {
                           otherUuid = null;
                        } else {
                           ByteBuffer reversedBuffer = ByteBuffer.wrap(reversed);
                           reversedBuffer.order(ByteOrder.BIG_ENDIAN);
                           otherUuid = new ParcelUuid(new UUID(reversedBuffer.getLong(0), reversedBuffer.getLong(8)));
                        }

                        // On a reversed match the scanned entry is returned as found, and only the
                        // log shows the reversed form.
                        if (otherUuid != null && uuid.equals(otherUuid.getUuid())) {
                           CropOptionsFactory.log(Builders.newBuilder("match reverse uuid:").append(otherUuid.toString()).toString());
                           return parcelUuid;
                        }
                     }
                  }
               }
            }
         }

         return null;
      }
   }

   /**
    * The returned packet has message type 68, and its payload is the tag byte followed by the
    * UTF-8 text.
    */
   public static byte[] encodeTruncated(byte tag, String message) {
      final int msgType = 68;
      int byteCount = 0;
      int maxBytes = 120;

      // Cut the text once it reaches 120 UTF-8 bytes and mark the cut with an ellipsis.
      for (int i = 0; i < message.length(); i++) {
         maxBytes -= message.substring(i, i + 1).getBytes(StandardCharsets.UTF_8).length;
         // The cut happens as soon as the running total reaches 120 bytes. With 120 ASCII
         // characters, index 119 brings the budget to 0, so 119 characters plus the 3-byte
         // ellipsis remain, 122 bytes in all. Exactly 119 ASCII characters pass through unchanged.
         if (maxBytes <= 0) {
            CharSequence truncated = TextUtils.concat(new CharSequence[]{message.substring(0, byteCount), String.valueOf('\u2026')});
            message = truncated.toString();
            break;
         }

         // Counts the characters whose bytes fit, so the substring above keeps every character
         // before the one that used up the budget.
         byteCount++;
      }

      byte[] data = message.getBytes(StandardCharsets.UTF_8);
      byte[] mayload = new byte[data.length + 1];
      mayload[0] = tag;
      System.arraycopy(data, 0, mayload, 1, data.length);
      return ParcelUtils.buildPacket(msgType, mayload);
   }

   // Haversine distance in meters on a sphere with the earth's radius.
   public static final double distanceMeters(Pair fromLocation, Pair toLocation) {
      Intrinsics.checkNotNullParameter(fromLocation, "fromLocation");
      double lat1 = Math.toRadians(((Number) toLocation.getFirst()).doubleValue() - ((Number) fromLocation.getFirst()).doubleValue());
      double lon1 = Math.toRadians(((Number) toLocation.getSecond()).doubleValue() - ((Number) fromLocation.getSecond()).doubleValue());
      double x1 = lat1 / (double) 2;
      double x1sin = Math.sin(x1);
      double sin1sin1 = Math.sin(x1) * x1sin;
      double cos1 = Math.cos(Math.toRadians(((Number) fromLocation.getFirst()).doubleValue()));
      double cos1cos1 = Math.cos(Math.toRadians(((Number) toLocation.getFirst()).doubleValue())) * cos1;
      double x2 = lon1 / (double) 2;
      double sinCos = Math.sin(x2) * cos1cos1;
      // Sum of the squared sine of half the latitude change and the cosine-weighted squared sine
      // of half the longitude change. For one degree of latitude at a fixed longitude, the result
      // is 6371000 × π/180, about 111195 m.
      double y1 = Math.sin(x2) * sinCos + sin1sin1;
      return Math.atan2(Math.sqrt(y1), Math.sqrt((double) 1 - y1)) * (double) 2 * 6371.0E3;
   }

   /**
    * Returns 0 when both the permission and its app op are allowed, -1 when the permission is
    * denied or no package is found, and -2 when the app op is refused.
    */
   public static int checkAppOpPermission(Context context, String permission) {
      int pid = android.os.Process.myPid();
      int uid = android.os.Process.myUid();
      String token = context.getPackageName();
      int permResult = context.checkPermission(permission, pid, uid);
      if (permResult == -1) {
         return -1;
      }

      String appOp = AppOpsHelper.permissionToOp(permission);
      // A permission with no matching app op is settled by the permission check alone.
      if (appOp == null) {
         return 0;
      }

      if (token == null) {
         // If the context gives no package name, the first package registered for this uid is
         // used.
         String[] packages = context.getPackageManager().getPackagesForUid(uid);
         if (packages == null || packages.length <= 0) {
            return -1;
         }

         token = packages[0];
      }

      int ownUid = android.os.Process.myUid();
      String ownPackageName = context.getPackageName();
      int appOpResult;
      if (ownUid == uid && ObjectsCompat.equals(ownPackageName, token)) {
         // On Q and later the op is checked for the calling uid with the package name. Only if
         // that is allowed is it checked again for this uid with the context's op package name, so
         // both must pass.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppOpsManager manager = AppOpsCompat.getSystemService(context);
            appOpResult = AppOpsCompat.checkOpNoThrow(manager, appOp, Binder.getCallingUid(), token);
            if (appOpResult == 0) {
               appOpResult = AppOpsCompat.checkOpNoThrow(manager, appOp, uid, AppOpsCompat.getOpPackageName(context));
            }
         } else {
            appOpResult = AppOpsHelper.noteProxyOpNoThrow(AppOpsHelper.getSystemService(context, AppOpsManager.class), appOp, token);
         }
      } else {
         appOpResult = AppOpsHelper.noteProxyOpNoThrow(AppOpsHelper.getSystemService(context, AppOpsManager.class), appOp, token);
      }

      // Any app-op mode other than 0 (allowed) maps to -2.
      return appOpResult != 0 ? -2 : 0;
   }

   // Looks at up to 16 code points of the first 64 bytes for control characters.
   public static final boolean isProbablyUtf8(okio.Buffer buffer) {
      Intrinsics.checkNotNullParameter(buffer, "$this$isProbablyUtf8");

      try {
         okio.Buffer prefix = new okio.Buffer();
         long size = buffer.size();
         // Copies the prefix into a separate buffer so the caller's buffer is not consumed. An
         // empty buffer reads nothing and counts as text.
         buffer.copyTo(prefix, 0L, size > 64L ? 64L : size);

         for (int i = 0; i < 16 && !prefix.exhausted(); i++) {
            int codePoint = prefix.readUtf8CodePoint();
            // Tab, newline and other whitespace controls are allowed; any other control code point
            // marks the data as binary.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
               return false;
            }
         }

         return true;
      } catch (EOFException e) {
         return false;
      }
   }

   public static final void setStyledNumber(TextView view, int number) {
      Intrinsics.checkNotNullParameter(view, "<this>");
      String numberText = String.valueOf(number);
      SpannableString numberStr = new SpannableString(numberText);
      // The size, color and font spans cover only the
      // suffix, so the number keeps the view's own style.
      SpannableString suffix = MiscUtils.applySpan(numberStr, new RelativeSizeSpan(1.0F), 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, "Z");
      // The 0.6 relative size makes the suffix smaller than the number. Every suffix span uses
      // exclusive bounds over the full suffix length.
      suffix.setSpan(new RelativeSizeSpan(0.6F), 0, suffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      int color = AppHelpersKt.resolveThemeAttribute(context, R.attr.colorOnPrimary);
      suffix.setSpan(new ForegroundColorSpan(color), 0, suffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      Typeface font = ResourcesCompat.getFont(view.getContext(), R.font.oswald_semi_bold);
      suffix.setSpan(new StyledTypefaceSpan(font), 0, suffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // The number comes first and the suffix second, as one CharSequence.
      view.setText(TextUtils.concat(numberStr, suffix));
   }

   /**
    * Stores each byte array under "csd-0", "csd-1" and so on, in list order. Each element must be
    * a byte[], and it is wrapped without copying.
    */
   public static void setCodecSpecificData(MediaFormat format, List csd) {
      for (int i = 0; i < csd.size(); i++) {
         format.setByteBuffer(Strings.concatWithCapacity(15, "csd-", i), ByteBuffer.wrap((byte[]) csd.get(i)));
      }
   }

   /**
    * Both this method and removeListener work on the manager's stateListeners collection directly.
    */
   public static final void addListener(BluetoothCommManager manager, Listener listener) {
      Intrinsics.checkNotNullParameter(manager, "<this>");
      Intrinsics.checkNotNullParameter(listener, "listener");
      manager.stateListeners.add(listener);
   }

   public static final void removeListener(BluetoothCommManager manager, Listener listener) {
      Intrinsics.checkNotNullParameter(manager, "<this>");
      Intrinsics.checkNotNullParameter(listener, "listener");
      manager.stateListeners.remove(listener);
   }

   /**
    * Accepts 0 to size-1. A negative index is reported first, so index 5 with size 5 gives "index
    * (5) must be less than size (5)". A negative size with a non-negative index throws
    * IllegalArgumentException instead.
    */
   public static int checkElementIndex(int index, int size) {
      String message;
      if (index >= 0 && index < size) {
         return index;
      } else {
         if (index >= 0) {
            if (size >= 0) {
               message = SyncCodecUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
            } else {
               message = Strings.concatWithCapacity(26, "negative size: ", size);
               throw new IllegalArgumentException(message);
            }
         } else {
            message = SyncCodecUtils.lenientFormat("%s (%s) must not be negative", "index", index);
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   public static Object checkNonNull(Object obj, int index) {
      if (obj == null) {
         // The message names only the position, for example "at index 3".
         String message = LocalizedStrings.join("at index ", index);
         throw new NullPointerException(message);
      } else {
         return obj;
      }
   }

   /**
    * Writes the string form of each argument back into args, so the caller's array is changed.
    */
   public static String lenientFormat(String template, Object... args) {
      for (int argIndex = 0; argIndex < args.length; argIndex++) {
         Object arg = args[argIndex];
         String text;
         if (arg == null) {
            text = "null";
         } else {
            try {
               text = arg.toString();
            } catch (Exception e) {
               // If toString throws, the argument becomes "<Class@hash threw ExceptionName>" and a
               // warning is logged, so formatting still finishes.
               String objectToString = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
               Logger logger = Logger.getLogger("com.google.common.base.Strings");
               String logMessage;
               if (objectToString.length() != 0) {
                  logMessage = "Exception during lenientFormat for ".concat(objectToString);
               } else {
                  logMessage = new String("Exception during lenientFormat for ");
               }

               logger.logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", logMessage, e);
               String exceptionName = e.getClass().getName();
               // The 9 extra characters are "<", " threw " and ">".
               StringBuilder replacement = new StringBuilder(objectToString.length() + 9 + exceptionName.length());
               Appenders.appendAll(replacement, "<", objectToString, " threw ", exceptionName);
               text = replacement.append(">").toString();
            }
         }

         args[argIndex] = text;
      }

      StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
      int templateStart = 0;
      int i = 0;

      // Fills each "%s" in order. lenientFormat("%s=%s", "a") gives "a=%s", because unfilled
      // placeholders stay as they are.
      for (; i < args.length; i++) {
         int placeholderStart = template.indexOf("%s", templateStart);
         if (placeholderStart == -1) {
            break;
         }

         builder.append(template, templateStart, placeholderStart);
         builder.append(args[i]);
         templateStart = placeholderStart + 2;
      }

      builder.append(template, templateStart, template.length());
      // Arguments left over are added in brackets. lenientFormat("x %s", 1, 2, 3) gives "x 1 [2,
      // 3]".
      if (i < args.length) {
         builder.append(" [");
         builder.append(args[i++]);

         while (i < args.length) {
            builder.append(", ");
            builder.append(args[i]);
            ++i;
         }

         builder.append(']');
      }

      return builder.toString();
   }

   /**
    * Builds the message for a bad start or end position. A negative index is reported before size
    * is checked, and a negative size throws instead of returning a message.
    */
   public static String badPositionMessage(int index, int size, String desc) {
      if (index < 0) {
         return SyncCodecUtils.lenientFormat("%s (%s) must not be negative", desc, index);
      }

      if (size < 0) {
         throw new IllegalArgumentException(Strings.concatWithCapacity(26, "negative size: ", size));
      }

      return SyncCodecUtils.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
   }

   @Override
   public Object get() {
      ConfigKey<Long> key = ConfigKeys.longFlag;
      return Scheduler.INSTANCE.get().getValue();
   }

   // CRC-16 over the payload starting from the given seed; a null payload gives the fixed value 65258.
   public static byte[] crc16(byte[] mUtilityPayloadV2, int seed) {
      if (mUtilityPayloadV2 == null) {
         return ByteUtils.toBigEndianShort(65258);
      }

      // An empty payload returns the seed unchanged.
      int crc = seed;

      for (int pos = 0; pos < mUtilityPayloadV2.length; ++pos) {
         // Each byte swaps the two low bytes of crc and XORs in the data byte. The following
         // shifts are the table-free per-byte update for the CCITT polynomial 0x1021, and only the
         // low 16 bits of crc feed the next byte.
         int swapped = ((crc & 0xff) << 8 | (0xff00 & crc) >> 8) ^ mUtilityPayloadV2[pos] & 0xff;
         int shifted = swapped ^ (swapped & 0xff) >> 4;
         int mixed = shifted ^ (shifted & 0xff) << 8 << 4;
         crc = mixed ^ (mixed & 0xff) << 4 << 1;
      }

      return ByteUtils.toBigEndianShort(crc);
   }

   public static final String getLocalityName(Location location, Context context) {
      Geocoder geocoder = new Geocoder(context, Locale.getDefault());

      try {
         // getFromLocation is a blocking call, and only the first address is requested.
         List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
         if (addresses != null && !addresses.isEmpty() && addresses.get(0) != null) {
            String locality = addresses.get(0).getLocality();
            boolean localityBlank;
            if (locality != null && !StringsKt.isBlank(locality)) {
               localityBlank = false;
            } else {
               localityBlank = true;
            }

            // Locality comes first. A null or blank locality falls back to sub-locality, and if
            // both are blank the result is null.
            if (!localityBlank) {
               return addresses.get(0).getLocality();
            }

            String subLocality = addresses.get(0).getSubLocality();
            boolean subLocalityBlank;
            if (subLocality != null && !StringsKt.isBlank(subLocality)) {
               subLocalityBlank = false;
            } else {
               subLocalityBlank = true;
            }

            if (!subLocalityBlank) {
               return addresses.get(0).getSubLocality();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return null;
   }

   /**
    * Throws when the given flag is false, with the message used for the UNNECESSARY rounding mode.
    */
   public static void checkNecessaryRounding(boolean necessaryRoundIncrement) {
      if (!necessaryRoundIncrement) {
         throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
      }
   }

   public static final void subscribeTo(CancellableContinuation src, DisposableHandle out) {
      // Disposes out when src is cancelled.
      kotlinx.coroutines.CancellableContinuationKt.disposeOnCancellation(src, out);
   }

   /**
    * A non-primitive class is returned as is, and a primitive is swapped for its wrapper by type
    * name, so int becomes Integer.
    */
   public static final Class toBoxedClass(kotlin.reflect.KClass kClass) {
      Intrinsics.checkNotNullParameter(kClass, "<this>");
      Class clazz = kotlin.jvm.JvmClassMappingKt.getJavaClass(kClass);
      if (!clazz.isPrimitive()) {
         return clazz;
      }

      switch (clazz.getName()) {
         case "double":
            clazz = Double.class;
            break;
         case "int":
            clazz = Integer.class;
            break;
         case "byte":
            clazz = Byte.class;
            break;
         case "char":
            clazz = Character.class;
            break;
         case "long":
            clazz = Long.class;
            break;
         case "void":
            clazz = Void.class;
            break;
         case "boolean":
            clazz = Boolean.class;
            break;
         case "float":
            clazz = Float.class;
            break;
         case "short":
            clazz = Short.class;
            break;
         default:
            break;
      }

      return clazz;
   }

   public static final kotlinx.coroutines.CancellableContinuationImpl getOrCreateCancellable(kotlin.coroutines.Continuation continuation) {
      kotlinx.coroutines.CancellableContinuationImpl result;
      // A plain continuation gets a new cancellable wrapper with resume mode 1.
      if (!(continuation instanceof kotlinx.coroutines.internal.DispatchedContinuation)) {
         kotlinx.coroutines.CancellableContinuationImpl created = new kotlinx.coroutines.CancellableContinuationImpl<>(continuation, 1);
         if (continuation instanceof kotlinx.coroutines.internal.DispatchedContinuation) {
            created.initCancellability();
         }

         result = created;
      } else {
         kotlinx.coroutines.CancellableContinuationImpl reusable = ((kotlinx.coroutines.internal.DispatchedContinuation) continuation).claimReusableCancellableContinuation$kotlinx_coroutines_core();
         // A dispatched continuation reuses its claimed cancellable when the state reset succeeds.
         // Otherwise it gets a new one in reusable mode 2.
         if (reusable == null || !reusable.resetStateReusable()) {
            reusable = null;
         }

         if (reusable == null) {
            return new kotlinx.coroutines.CancellableContinuationImpl<>(continuation, 2);
         }

         result = reusable;
      }

      return result;
   }

   /**
    * -1 means the value is not set, so -1 itself can never be stored.
    */
   public static void setIntegerIfSet(MediaFormat format, String name, int value) {
      if (value != -1) {
         format.setInteger(name, value);
      }
   }

   public static final void updateProgress(ProgressCircle circle, float progress) {
      // The progress is set before the animation starts.
      circle.setProgress(progress);
      circle.animateProgress();
   }

   /**
    * With no base set, one name returns the map's set itself, not a copy, and several names are
    * merged into a new FilterSet. With a base set, the named sets are added into it, changing it.
    * A null or empty name array returns baseSet unchanged, which is null when no base set was
    * given.
    */
   public static FilterSet mergeByNames(FilterSet baseSet, String[] filterNames, Map sets) {
      FilterSet result;
      if (baseSet == null) {
         if (filterNames == null) {
            return null;
         }

         if (filterNames.length == 1) {
            result = (FilterSet) sets.get(filterNames[0]);
            return result;
         }

         if (filterNames.length > 1) {
            result = new FilterSet();

            for (int i = 0; i < filterNames.length; ++i) {
               result.addAll((FilterSet) sets.get(filterNames[i]));
            }

            return result;
         }
      } else {
         if (filterNames != null && filterNames.length == 1) {
            baseSet.addAll((FilterSet) sets.get(filterNames[0]));
            return baseSet;
         }

         if (filterNames != null && filterNames.length > 1) {
            for (int i = 0; i < filterNames.length; ++i) {
               baseSet.addAll((FilterSet) sets.get(filterNames[i]));
            }

            return baseSet;
         }
      }

      result = baseSet;
      return result;
   }

   /**
    * Does the same boxing as toBoxedClass, but compares against the TYPE constants instead of
    * class names.
    */
   public static Class boxedClassOf(Class cls) {
      Class boxed;
      if (cls == Integer.TYPE) {
         boxed = Integer.class;
      } else if (cls == Float.TYPE) {
         boxed = Float.class;
      } else if (cls == Byte.TYPE) {
         boxed = Byte.class;
      } else if (cls == Double.TYPE) {
         boxed = Double.class;
      } else if (cls == Long.TYPE) {
         boxed = Long.class;
      } else if (cls == Character.TYPE) {
         boxed = Character.class;
      } else if (cls == Boolean.TYPE) {
         boxed = Boolean.class;
      } else if (cls == Short.TYPE) {
         boxed = Short.class;
      } else if (cls == Void.TYPE) {
         boxed = Void.class;
      } else {
         boxed = cls;
      }

      return boxed;
   }

   /**
    * Accepts 0 ≤ start ≤ end ≤ size. Start 3 and end 2 with size 5 give "end index (2) must not be
    * less than start index (3)", while start 6 with size 5 is reported through badPositionMessage.
    */
   public static void checkRangeIndexes(int start, int end, int size) {
      if (start >= 0 && end >= start && end <= size) {
         return;
      }

      String message;
      if (start >= 0 && start <= size) {
         if (end >= 0 && end <= size) {
            message = SyncCodecUtils.lenientFormat("end index (%s) must not be less than start index (%s)", end, start);
         } else {
            message = badPositionMessage(end, size, "end index");
         }
      } else {
         message = badPositionMessage(start, size, "start index");
      }

      throw new IndexOutOfBoundsException(message);
   }
}
