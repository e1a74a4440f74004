/*
 * Groups static sync helpers: framing a payload with a marker, checksum and length, building a
 * three-part list from a sample-count header, index and state checks whose messages come from
 * lenientFormat, byte and colour formatting, and an array search. The shared instance also acts as
 * a ValueSupplier reading Scheduler's secondary value and as a Result listener. Only
 * frameWithHeader reads shared state, the FrameSettings passthrough flag.
 */
package app.sync;

import android.graphics.Color;
import app.codec.FrameSettings;
import app.flags.Scheduler;
import app.format.CapacityUtils;
import app.format.SizedBuilders;
import java.util.Locale;
import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;
import java.util.Objects;
import app.util.AppUtils;
import app.util.Appenders;
import app.util.Strings;
import app.watch.Result;
import app.watch.ResultListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SyncCodecUtils implements ResultListener, ValueSupplier {
   public static final SyncCodecUtils instance = new SyncCodecUtils();

   // Prefixes the payload with a marker, its checksum and its length.
   public static byte[] frameWithHeader(byte[] data, int mode) {
      if (!FrameSettings.Holder.INSTANCE.isPassthrough()) {
         byte[] framed;
         // Mode 64 starts with two marker bytes of -1, any other mode with a single -2; then come
         // the checksum, one length byte and the data, giving data.length + checksum.length + 3 or
         // + 2 bytes.
         if (mode == 64) {
            byte[] checksum = AppUtils.crc16(data, 65258);
            framed = new byte[data.length + checksum.length + 3];
            framed[0] = -1;
            framed[1] = -1;
            System.arraycopy(checksum, 0, framed, 2, checksum.length);
            // The length is cast to a byte, so only its low 8 bits are kept; a 300-byte payload is
            // recorded as 44.
            framed[checksum.length + 2] = (byte) data.length;
            System.arraycopy(data, 0, framed, checksum.length + 3, data.length);
         } else {
            byte[] checksum = AppUtils.crc16(data, 65258);
            framed = new byte[data.length + checksum.length + 2];
            framed[0] = -2;
            System.arraycopy(checksum, 0, framed, 1, checksum.length);
            framed[checksum.length + 1] = (byte) data.length;
            System.arraycopy(data, 0, framed, checksum.length + 2, data.length);
         }
         data = framed;
      }

      return data;
   }

   // Converts the little-endian 16-bit sample count at offset 10 to nanoseconds at 48 kHz.
   public static List buildPayloadList(byte[] header) {
      // Example: header[10] = 0x80 and header[11] = 0xBB give 48000 samples, and 48000 *
      // 1000000000 / 48000 = 1000000000 ns. Multiplying by a long keeps the product in 64 bits,
      // enough for the largest count, 65535.
      long durationNanos = ((header[11] & 0xff) << 8 | header[10] & 0xff) * 1000000000L / 48000L;
      ArrayList list = new ArrayList<>(3);
      list.add(header);
      list.add(longToBytes(durationNanos));
      list.add(longToBytes(80000000L));
      return list;
   }

   public static String decorate(String text) {
      return SizedBuilders.create(CapacityUtils.addLength(text, CapacityUtils.addLength(text, 5)), ".", text, ",.", text).append(" *").toString();
   }

   /**
    * Returns index when 0 <= index < size. Otherwise a negative index gives "index (-1) must not
    * be negative", a too-large one e.g. "index (5) must be less than size (3)", and a negative
    * size throws IllegalArgumentException instead.
    */
   public static int checkElementIndex(int index, int size) {
      if (index >= 0 && index < size) {
         return index;
      } else {
         String message;
         if (index >= 0) {
            if (size < 0) {
               message = Strings.concatWithCapacity(26, "negative size: ", size);
               throw new IllegalArgumentException(message);
            }

            message = lenientFormat("%s (%s) must be less than size (%s)", new Object[]{"index", Integer.valueOf(index), Integer.valueOf(size)});
         } else {
            message = lenientFormat("%s (%s) must not be negative", new Object[]{"index", Integer.valueOf(index)});
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   /**
    * Fills each %s in template with the next argument, left to right. Arguments become strings
    * first, null as "null"; a throwing toString is logged and replaced by "<ClassName@hash threw
    * ExceptionName>". Each args element is overwritten with its string, so the caller's array
    * changes.
    */
   public static String lenientFormat(String template, Object... args) {
      for (int index = 0; index < args.length; ++index) {
         Object text;
         if (args[index] == null) {
            text = "null";
         } else {
            try {
               text = args[index].toString();
            } catch (Exception e) {
               String className = args[index].getClass().getName();
               String hash = Integer.toHexString(System.identityHashCode(args[index]));
               StringBuilder identity = new StringBuilder(className.length() + 1 + String.valueOf(hash).length());
               identity.append(className);
               identity.append('@');
               identity.append(hash);
               String objectToString = identity.toString();
               Logger logger = Logger.getLogger("com.google.common.base.Strings");
               String message;
               if (objectToString.length() != 0) {
                  message = "Exception during lenientFormat for ".concat(objectToString);
               } else {
                  message = new String("Exception during lenientFormat for ");
               }

               logger.logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", message, e);
               String exceptionName = e.getClass().getName();
               StringBuilder replacement = new StringBuilder(objectToString.length() + 9 + exceptionName.length());
               Appenders.appendAll(replacement, "<", objectToString, " threw ", exceptionName);
               replacement.append(">");
               text = replacement.toString();
            }
         }

         args[index] = text;
      }

      StringBuilder result = new StringBuilder(args.length * 16 + template.length());
      int start = 0;
      int argIndex;
      for (argIndex = 0; argIndex < args.length; ++argIndex) {
         int placeholder = template.indexOf("%s", start);
         if (placeholder == -1) {
            break;
         }

         result.append(template, start, placeholder);
         result.append(args[argIndex]);
         start = placeholder + 2;
      }

      result.append(template, start, template.length());
      // Surplus arguments go in brackets and surplus placeholders stay literal: lenientFormat("a
      // %s b", 1, 2) gives "a 1 b [2]", and lenientFormat("%s %s", 1) gives "1 %s".
      if (argIndex < args.length) {
         result.append(" [");
         result.append(args[argIndex]);

         for (int rest = argIndex + 1; rest < args.length; ++rest) {
            result.append(", ");
            result.append(args[rest]);
         }

         result.append(']');
      }

      return result.toString();
   }

   /**
    * Builds, without throwing, the message for a bad position: "must not be negative" for a
    * negative index, otherwise "must not be greater than size". It does not compare index with
    * size; only a negative size throws, as IllegalArgumentException.
    */
   public static String positionMessage(int index, int size, String description) {
      String message;
      if (index < 0) {
         message = lenientFormat("%s (%s) must not be negative", new Object[]{description, Integer.valueOf(index)});
      } else {
         if (size < 0) {
            throw new IllegalArgumentException(Strings.concatWithCapacity(26, "negative size: ", size));
         }

         message = lenientFormat("%s (%s) must not be greater than size (%s)", new Object[]{description, Integer.valueOf(index), Integer.valueOf(size)});
      }

      return message;
   }

   @Override
   public Object get() {
      ConfigKey<Long> key = ConfigKeys.longKey;
      return Scheduler.INSTANCE.get().secondaryValue();
   }

   /**
    * Uses the platform's native byte order, so the layout of the 8-byte result depends on the
    * device running it.
    */
   public static byte[] longToBytes(long value) {
      return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(value).array();
   }

   /**
    * A null array counts as empty and gives false; Objects.equals lets a null element match a null
    * entry. The search stops at the first match.
    */
   public static boolean arrayContains(Object[] array, Object element) {
      int length;
      if (array != null) {
         length = array.length;
      } else {
         length = 0;
      }

      for (int index = 0; index < length; index++) {
         if (Objects.equals(array[index], element)) {
            return index >= 0;
         }
      }

      return false;
   }

   /**
    * Example: 0x80FF0000 gives "rgba(255,0,0,0.502)", alpha being 128 / 255 to three decimals.
    * Locale.US keeps the decimal point a dot whatever the default locale.
    */
   public static String colorToRgbaString(int color) {
      byte alphaIndex = 3;
      String format = "rgba(%d,%d,%d,%.3f)";
      Object[] values = new Object[4];
      values[0] = Integer.valueOf(Color.red(color));
      values[1] = Integer.valueOf(Color.green(color));
      values[2] = Integer.valueOf(Color.blue(color));
      values[alphaIndex] = Double.valueOf((double) Color.alpha(color) / 255.0D);
      return String.format(Locale.US, format, values);
   }

   /**
    * Passes when 0 <= start <= end <= size. Otherwise the message names a start outside 0..size
    * first, then an end outside 0..size, then an end below start: start 2, end 1, size 5 gives
    * "end index (1) must not be less than start index (2)".
    */
   public static void checkBoundedRange(int start, int end, int size) {
      if (start < 0 || end < start || end > size) {
         String message;
         if (start >= 0 && start <= size) {
            if (end < 0 || end > size) {
               message = positionMessage(end, size, "end index");
               throw new IndexOutOfBoundsException(message);
            }

            message = lenientFormat("end index (%s) must not be less than start index (%s)", new Object[]{Integer.valueOf(end), Integer.valueOf(start)});
         } else {
            message = positionMessage(start, size, "start index");
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   public static void checkState(boolean expression, Object message) {
      if (!expression) {
         throw new IllegalStateException(String.valueOf(message));
      }
   }

   @Override
   public void onResult(Result result) {
      if (!(result instanceof Result.Status2)) {
         boolean success = result instanceof Result.Success;
      }
   }
}
