/*
 * Static helpers used by sync code and its screens: lenient %s formatting and colon joins, SQLite
 * table verification and database file permissions, RGB565 packing and fixed 20-byte UTF-8
 * buffers, device-model checks delegated to DeviceModel.Companion, and deferred balloon display
 * and text styling on views. The methods share no state and need no call order. INSTANCE is the
 * one shared object, serving both as a ResultListener that ignores results and as a ValueSupplier
 * backed by Scheduler.
 */
package app.sync;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.skydoves.balloon.Balloon;
import com.titan.smartworld.R;

import app.core.model.DeviceModel;
import app.flags.Scheduler;
import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.Logger2;
import app.measure.ValueSupplier;
import app.sync2.AppHelpersKt;
import app.util.Strings;
import app.watch.Result;
import app.watch.ResultListener;

import kotlin.jvm.internal.ArrayIteratorKt;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements both interfaces with raw types, so INSTANCE can be passed wherever either one is
 * expected.
 */
public class CommonUtils implements ResultListener, ValueSupplier {

    public static final CommonUtils INSTANCE = new CommonUtils();
 
    /**
     * A null source throws NullPointerException from requireNonNull; otherwise the source is
     * wrapped in CameraX's SafeCloseImageReaderProxy.
     */
    public static androidx.camera.core.SafeCloseImageReaderProxy wrap(androidx.camera.core.impl.ImageReaderProxy source) {
        java.util.Objects.requireNonNull(source);
        return new androidx.camera.core.SafeCloseImageReaderProxy(source);
    }

    /**
     * For example ("id", "7") gives "id:7"; a null suffix prints as "null", while a null prefix
     * throws from prefix.length().
     */
    public static String joinWithColon(String prefix, String suffix) {
        String colon = ":";
        return new StringBuilder(prefix.length() + 1 + String.valueOf(suffix).length())
                .append(prefix).append(colon).append(suffix).toString();
    }

    // Replaces each "%s" in the template with the next argument; leftover arguments are appended in brackets.
    public static String formatTemplate(String template, Object... args) {
        // The first pass turns every argument into its string form in place, so an array passed
        // directly as args is overwritten; a null argument becomes "null".
        Object text;
        int length = args.length;
        for (int i = 0; i < length; i++) {
            if (args[i] == null) {
                text = "null";
            } else {
                try {
                    text = args[i].toString();
                } catch (Exception e) {
                    // A toString() that throws is replaced by "<ClassName@identityHash threw
                    // ExceptionClass>" and logged at WARNING with the exception, so one bad
                    // argument does not fail the whole message.
                    String name = args[i].getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(args[i]));
                    StringBuilder identityBuilder = new StringBuilder(name.length() + 1 + hexString.length());
                    identityBuilder.append(name);
                    identityBuilder.append('@');
                    identityBuilder.append(hexString);
                    String identity = identityBuilder.toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    String valueOf = String.valueOf(identity);
                    logger.logp(level, "com.google.common.base.Strings", "lenientToString", valueOf.length() != 0 ? "Exception during lenientFormat for ".concat(valueOf) : new String("Exception during lenientFormat for "), (Throwable) e);
                    String exceptionName = e.getClass().getName();
                    StringBuilder replacementBuilder = new StringBuilder(identity.length() + 9 + exceptionName.length());
                    replacementBuilder.append("<");
                    replacementBuilder.append(identity);
                    replacementBuilder.append(" threw ");
                    replacementBuilder.append(exceptionName);
                    replacementBuilder.append(">");
                    text = replacementBuilder.toString();
                }
            }
            args[i] = text;
        }
        // Capacity allows about 16 characters per argument on top of the template length.
        StringBuilder builder = new StringBuilder((args.length * 16) + template.length());
        int argIndex = 0;
        int templateStart = 0;
        int argCount;
        // Stops when the arguments run out or no further "%s" follows templateStart; each match
        // copies the literal text before it, then one argument, so ("a=%s b=%s", 1) gives "a=1
        // b=%s".
        while (true) {
            argCount = args.length;
            if (argIndex < argCount) {
                int indexOf = template.indexOf("%s", templateStart);
                if (indexOf == -1) {
                    break;
                }
                builder.append((CharSequence) template, templateStart, indexOf);
                builder.append(args[argIndex]);
                templateStart = indexOf + 2;
                argIndex++;
            } else {
                break;
            }
        }
        // Copies whatever template text follows the last substituted placeholder.
        builder.append((CharSequence) template, templateStart, template.length());
        // Arguments left over after the placeholders are listed at the end, so ("x", 1, 2) gives
        // "x [1, 2]".
        if (argIndex < argCount) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int next = argIndex + 1; next < args.length; next++) {
                builder.append(", ");
                builder.append(args[next]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Ensures tableName exists with the expected columns. It creates the table with createSql if
     * absent, throws SQLiteException when a required column is missing, runs add statements for
     * missing optional columns, and logs any extra columns. requiredColumns is split on bare
     * commas, so list the names without spaces.
     */
    public static void verifyTableColumns(Logger2 monitor, SQLiteDatabase database, String tableName, String createSql, String requiredColumns, String[] addColumnStatements) {
        boolean tableExists;
        if (monitor != null) {
            Cursor cursor = null;
            try {
                // A failed lookup in SQLITE_MASTER is logged and treated as a missing table, which
                // leads to createSql being run.
                cursor = database.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{tableName}, null, null, null);
                tableExists = cursor.moveToFirst();
            } catch (SQLiteException e) {
                monitor.warn.log("Error querying for table", tableName, e);
                tableExists = false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (!tableExists) {
                // This execSQL lies outside the try below, so a failure here propagates without
                // the error log.
                database.execSQL(createSql);
            }
            try {
                HashSet columnNames = new HashSet();
                StringBuilder queryBuilder = new StringBuilder(tableName.length() + 22);
                queryBuilder.append("SELECT * FROM ");
                queryBuilder.append(tableName);
                queryBuilder.append(" LIMIT 0");
                // LIMIT 0 returns no rows but still reports the column names.
                Cursor rawQuery = database.rawQuery(queryBuilder.toString(), null);
                try {
                    Collections.addAll(columnNames, rawQuery.getColumnNames());
                } finally {
                    rawQuery.close();
                }
                for (String column : requiredColumns.split(",")) {
                    // remove() both checks presence and takes the column out of the set, so
                    // whatever remains at the end counts as extra.
                    if (!columnNames.remove(column)) {
                        StringBuilder messageBuilder = new StringBuilder(tableName.length() + 35 + String.valueOf(column).length());
                        messageBuilder.append("Table ");
                        messageBuilder.append(tableName);
                        messageBuilder.append(" is missing required column: ");
                        messageBuilder.append(column);
                        throw new SQLiteException(messageBuilder.toString());
                    }
                }
                if (addColumnStatements != null) {
                    // Pairs of column name and the statement that adds it when missing.
                    for (int i = 0; i < addColumnStatements.length; i += 2) {
                        if (!columnNames.remove(addColumnStatements[i])) {
                            // Index i + 1 is read for every even i, so the array must hold
                            // complete pairs.
                            database.execSQL(addColumnStatements[i + 1]);
                        }
                    }
                }
                if (!columnNames.isEmpty()) {
                    monitor.warn.log("Table has extra columns. table, columns", tableName, TextUtils.join(", ", columnNames));
                }
            } catch (SQLiteException e) {
                // Every SQLiteException from the column checks, including the missing-column one
                // thrown above, is logged and then rethrown.
                monitor.error.log("Failed to verify columns on table that was just created", tableName);
                throw e;
            }
        } else {
            throw new IllegalArgumentException("Monitor must not be null");
        }
    }

    /**
     * Checks only the first count entries and returns the same array. A null entry throws
     * NullPointerException naming its index, and a count beyond the array length throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Object[] verifyAllNonNull(Object[] array, int count) {
        for (int index = 0; index < count; index++) {
            if (array[index] == null) {
                throw new NullPointerException(Strings.concatWithCapacity(20, "at index ", index));
            }
        }
        return array;
    }

    /**
     * For example ("a", "b", "c") gives "a:b:c"; a null value or suffix prints as "null", and a
     * null prefix throws.
     */
    public static String joinWithColon(String prefix, String value, String suffix) {
        int length = String.valueOf(value).length();
        int length2 = String.valueOf(suffix).length();
        StringBuilder sb = new StringBuilder(prefix.length() + 2 + length + length2);
        String colon = ":";

        sb.append(prefix);
        sb.append(colon);
        sb.append(value);
        sb.append(colon);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Limits the database file to its owner: it first clears read and write for everyone, then
     * grants both back to the owner only, because without the clearing step the group and other
     * bits would survive. Each failed change is logged and the remaining changes still run; a null
     * monitor throws IllegalArgumentException.
     */
    public static void restrictDatabaseFilePermissions(Logger2 monitor, SQLiteDatabase database) {
        if (monitor != null) {
            File file = new File(database.getPath());
            if (!file.setReadable(false, false)) {
                monitor.warn.log( "Failed to turn off database read permission");
            }
            if (!file.setWritable(false, false)) {
                monitor.warn.log( "Failed to turn off database write permission");
            }
            if (!file.setReadable(true, true)) {
                monitor.warn.log( "Failed to turn on database read permission for owner");
            }
            if (!file.setWritable(true, true)) {
                monitor.warn.log( "Failed to turn on database write permission for owner");
                return;
            }
            return;
        }
        throw new IllegalArgumentException("Monitor must not be null");
    }

    /**
     * Ignores every result.
     */
    @Override
    public void onResult(Result result) {

    }

    /**
     * Supplies the value held by Scheduler.INSTANCE.get().
     */
    @Override
    public Object get() {
        ConfigKey<Long> key = ConfigKeys.LONG_KEY;
        return Scheduler.INSTANCE.get().getValue();
    }

    /**
     * Creates an uncompleted CompletableDeferred with no parent job, so completing or cancelling
     * it affects no other job.
     */
    public static kotlinx.coroutines.CompletableDeferred newEmptyQueue() {
        return kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
    }

    /**
     * Creates a standalone CompletableJob with no parent.
     */
    public static kotlinx.coroutines.CompletableJob newNullableState() {
        return new kotlinx.coroutines.JobImpl(null);
    }

    // Converts a color to 16-bit RGB565.
    public static int toRgb565(int color) {
        // Each channel keeps only its top bits, 5 for red and blue and 6 for green, which are
        // packed as RRRRRGGGGGGBBBBB.
        int r = ((Color.red(color)   >> 3) & 0xFF);
        int g = ((Color.green(color) >> 2) & 0xFF);
        int b = ((Color.blue(color)  >> 3) & 0xFF);

        int rgb565 = (r << 11) + (g << 5) + b;
        // Only the packed value 2081 is changed, raised to 2082. For example red 8, green 4, blue
        // 8 gives (1 << 11) + (1 << 5) + 1 = 2081, which is returned as 2082.
        if(rgb565 == 2081) {
            return ++rgb565;
        } else {
            return rgb565;
        }
    }

    // Encodes up to 19 UTF-8 bytes of the text into a zero-padded 20-byte array.
    public static byte[] truncatedUtf8Bytes(String text) {
        // Stays all zero for null or empty text, and byte 19 is always zero because at most 19
        // bytes are copied.
        byte[] result = new byte[20];
        if (!TextUtils.isEmpty(text)) {
            int length = text.length();
            if (19 < length) {
                length = 19;
            }
            byte[] bytes;
            // Drops one character at a time until the encoding fits in 19 bytes: ten 3-byte
            // characters start at 30 bytes and shrink to six characters, 18 bytes.
            do {
                bytes = text.substring(0, length).getBytes(StandardCharsets.UTF_8);
                length--;
            } while (19 < bytes.length);
            System.arraycopy(bytes, 0, result, 0, bytes.length);
        }
        return result;
    }

    /**
     * min is checked first, so when min > max the result is min for values below min and max for
     * all others, for example clamp(5, 10, 3) gives 10.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {

            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Orders null before any non-null value and treats the same reference, including two nulls, as
     * equal; otherwise defers to a.compareTo(b).
     */
    public static final int compareNullable(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    /**
     * Returns whole seconds between now and epoch in milliseconds, as an absolute value, so future
     * times count too. Exactly zero gives 0, but any nonzero gap under a second gives 1: 400 ms
     * gives 1 and 2999 ms gives 2.
     */
    public static final long secondsSince(long epoch) {
        long diffMs = (new Date()).getTime() - epoch;
        if(diffMs == 0) {
            return 0;
        }
        long diffS = Math.abs(diffMs)/1000;
        if(diffS == 0) {
            return 1;
        }
        return diffS;
    }

    public static final boolean isAnyCategory(String model) {
        return DeviceModel.Companion.isAnyCategory(model);
    }

    /** The bands whose camera remote the camera screen opens and closes by request (Curv, Talk S). */
    public static final boolean usesRemoteCamera(String productCode) {
        return DeviceModel.Companion.usesRemoteCamera(productCode);
    }

    /** The do-not-disturb sheet's Curv and Talk S, whose SDK answers off the main thread (DeviceModel's DND groups). */
    public static final boolean isAsyncSaveModel(String productCode) {
        return DeviceModel.Companion.usesRemoteCamera(productCode);
    }

    /** The do-not-disturb sheet's Reflex 2C, whose setting is an on/off switch alone. */
    public static final boolean isToggleOnlyModel(String productCode) {
        return DeviceModel.Companion.findByCode(productCode) == DeviceModel.REFLEX_2C;
    }

    /**
     * True if any of four DeviceModel.Companion model checks matches, stopping at the first match.
     */
    public static final boolean isOneOfFour(String model) {
        DeviceModel.Companion companion = DeviceModel.Companion;
        boolean a = companion.isReflexHello(model); if (a) return true;
        boolean b = companion.isReflexVox2(model); if (b) return true;
        boolean c = companion.isReflexPlayPlus(model); if (c) return true;
        boolean d = companion.isTitanSmartTalk(model); if (d) return true;
        return false;
    }

    /**
     * Same pattern over five model checks.
     */
    public static final boolean isOneOfFive(String model) {
        DeviceModel.Companion companion = DeviceModel.Companion;
        boolean a = companion.isReflexHello(model); if (a) return true;
        boolean b = companion.isReflexVibe(model); if (b) return true;
        boolean c = companion.isReflexVox2(model); if (c) return true;
        boolean d = companion.isTitanSmartTalk(model); if (d) return true;
        boolean e = companion.isTitanTalkS(model); if (e) return true;
        return false;
    }

    /**
     * Same pattern over two model checks.
     */
    public static final boolean isSpecialCategory(String model) {
        DeviceModel.Companion companion = DeviceModel.Companion;
        boolean a = companion.isReflexCurv(model); if (a) return true;
        boolean b = companion.isTitanTalkS(model); if (b) return true;
        return false;
    }

    /**
     * Delegates to a single DeviceModel.Companion model check.
     */
    public static final boolean isKnownCode(String model) {
        return DeviceModel.Companion.isTitanTalkS(model);
    }

    /**
     * Posting runs the show call on the UI thread after messages already queued for the view,
     * aligned above it with zero offsets.
     */
    public static void postBalloonAtTop(View view, Balloon balloon) {
        view.post(() -> balloon.showAlignTop(view, 0, 0));
    }

    /**
     * Same deferred display, aligned below the view.
     */
    public static void postBalloonAtBottom(View view, Balloon balloon) {
        view.post(() -> balloon.showAlignBottom(view, 0, 0));
    }

    /**
     * Returns Kotlin's iterator over the array's elements in index order.
     */
    public static final Iterator iteratorOf(Object[] array) {
        return ArrayIteratorKt.iterator(array);
    }

    /**
     * Colors the text with the theme's colorAccent, resolved from the view's own context, and sets
     * a medium-weight font resource loaded through ResourcesCompat.
     */
    public static final void applyAccentStyle(TextView view) {
        Context context = view.getContext();
        view.setTextColor(AppHelpersKt.resolveThemeAttribute(context, R.attr.colorAccent));

        Typeface typeface = ResourcesCompat.getFont(view.getContext(), R.font.oswald_medium);
        view.setTypeface(typeface);
    }

    /**
     * Same styling, using the theme's colorOnPrimary and a different medium-weight font.
     */
    public static final void applyPrimaryStyle(TextView view) {
        Context context = view.getContext();
        view.setTextColor(AppHelpersKt.resolveThemeAttribute(context, R.attr.colorOnPrimary));

        Typeface typeface = ResourcesCompat.getFont(view.getContext(), R.font.poppins_medium);
        view.setTypeface(typeface);
    }
}
