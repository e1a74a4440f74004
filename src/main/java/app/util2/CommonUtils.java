/*
 * Collects static helpers used across the app. They cover local-day arithmetic on calendars in the
 * default time zone, formatters in the device locale, relative-time and duration text, and byte
 * and bit packing for device packets. They also cover coroutine job helpers, tagged logging, badge
 * image caching, and starting a camera preview for a session. Most date helpers go through
 * newEnglishCalendar, and those that snap to a day build on startOfDay, so day keys from different
 * helpers agree. downloadBadge writes, and loadBadgeBitmap reads, the file that badgeFile names
 * for an id. startCameraPreview is the one long flow: it completes the session's selected-camera
 * deferred before reading the selected slot back, then fills that slot's camera and accessor.
 */
package app.util2;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.titan.smartworld.R;

import app.common.AppHolder;

import app.measure.ValueSupplier;
import app.camera2.Clock;
import app.sync2.AppHelpersKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.locks.LockSupport;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.internal.PlatformImplementationsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DispatchedCoroutine;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

import app.camera.access.CameraAccessor;
import app.camera.config.CameraStartConfig;
import app.camera.config.PreviewOrientation;
import app.camera.device.CameraSession;
import app.camera.device.CameraSlot;
import app.camera.config2.CameraException;
import app.camera.config2.SelectorException;
import device.protocol.HexUtils;
import camera.characteristics.LensPosition;
import app.camera.params.CameraParams;
import app.camera.size.Resolution;
import app.camera.tasks.StartCameraTask;
import app.camera.view.PreviewListener;
import app.camera.view.PreviewView;
import kotlin.NoWhenBranchMatchedException;
import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;
import kotlin.text.StringsKt;

public final class CommonUtils implements ValueSupplier {
    /**
     * Holds the single attribute id android.R.attr.name, so index 0 is the only index into
     * attribute values read with it; nameAttrsAlt holds the same id.
     */
    public static final int[] nameAttrs = {android.R.attr.name};


    /**
     * The one shared instance, used where a ValueSupplier object is needed; every other member is
     * static and needs no instance.
     */
    public static final CommonUtils INSTANCE = new CommonUtils();
    public static final int[] nameAttrsAlt = {android.R.attr.name};
    /**
     * A one-element attribute id array for the app's defaultNavHost attribute, read at index 0.
     */
    public static final int[] defaultNavHostAttrs = {R.attr.defaultNavHost};

    /**
     * Returns the cache path for a badge image: the id plus ".png" under the context's external
     * cache directory, or null when context is null. downloadBadge and loadBadgeBitmap both
     * resolve the path here, so the same id always names the same file for both.
     */
    public static final File badgeFile(Context context, String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        if (context == null) return null;
        return new File(context.getExternalCacheDir(), id.concat(".png"));
    }

    /**
     * Runs block in ctx and hands back what withContext returns to the caller's continuation:
     * either the block's result, or the coroutine suspension marker when the call suspends.
     */
    public static final Object runWithContext(CoroutineContext ctx, Function2 block, Continuation cont) {
        return BuildersKt.withContext(ctx, block, cont);
    }

    /**
     * True only when the date is strictly after Clock.now(); an equal instant counts as not in the
     * future.
     */
    public static final boolean isFuture(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        return date.getTime() > Clock.now();
    }

    /**
     * Launches block in coroutineScope and returns its Job. The last argument is a bit mask of
     * defaults, not a context. With bit 1 set, the passed context is replaced by the empty one, so
     * only the scope's own context applies to the launched coroutine.
     */
    public static Job startCoroutine(CoroutineScope coroutineScope, CoroutineContext context, Function2 block, int mCoroutineContext) {
        // Bit 1: use the empty context, bit 2: use the default start mode.
        if ((mCoroutineContext & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        CoroutineStart coroutineStart;
        if ((mCoroutineContext & 2) != 0) {
            coroutineStart = CoroutineStart.DEFAULT;
        } else {
            coroutineStart = CoroutineStart.DEFAULT;
        }

        return BuildersKt.launch(coroutineScope, context, coroutineStart, block);
    }

    /**
     * Writes one FINE line to the task runner logger: the queue name, then the message
     * left-justified in 22 columns, then a colon and the task name. For the message "scheduled",
     * that field becomes the 9 letters followed by 13 spaces.
     */
    public static void logMessage$default(Task event, TaskQueue logContext, String message) {
        TaskRunner.Companion.getLogger().fine(logContext.getName$okhttp() + " " + String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1)) + ": " + event.getName());
    }

    /**
     * Blocks the calling thread until block completes in a fresh event loop with an empty context,
     * and returns the block's result.
     */
    public static Object runBlocking$default(Function2 block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (Throwable e) {
            // Rethrows whatever the block threw as-is, checked exceptions included, instead of
            // wrapping it.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Selects, opens and starts the camera for a session; each step depends on the one before. It
     * picks a lens position, completes the session's selected-camera deferred, opens the matching
     * device camera id and runs StartCameraTask. It then sets the orientation, sizes the preview
     * view, and finally attaches the surface and starts the preview. Failing to pick or open a
     * camera ends in an exception; only an IOException from attaching or starting the preview is
     * logged and swallowed.
     */
    public static final void startCameraPreview(CameraSession session, CameraStartConfig cameraStartConfig) {
        Object candidate;
        session.logger.logMethodCall();
        ArrayList cameras = session.availableCameras;
        Function1 lensPositionSelector = session.lensPositionSelector;

        Intrinsics.checkParameterIsNotNull(cameras, "availableCameras");
        Intrinsics.checkParameterIsNotNull(lensPositionSelector, "lensPositionSelector");
        // Gathers each available camera's lens position; the selector sees them as a set, so
        // duplicates collapse and list order is lost.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(cameras, 10));

        Iterator it = cameras.iterator();
        while (it.hasNext()) {
            arrayList.add(((CameraSlot) it.next()).characteristics.lensPosition);
        }
        LensPosition selectedLensPosition = (LensPosition) lensPositionSelector.invoke(CollectionsKt.toSet(arrayList));
        // Takes the first slot whose lens position equals the selector's choice; when several
        // slots match, the earliest one in availableCameras wins.
        Iterator it2 = cameras.iterator();
        while (true) {
            if (!it2.hasNext()) {
                candidate = null;
                break;
            }
            candidate = it2.next();
            if (Intrinsics.areEqual(((CameraSlot) candidate).characteristics.lensPosition, selectedLensPosition)) {
                break;
            }
        }
        CameraSlot firstMatch = (CameraSlot) candidate;
        CompletableDeferred cameraDeferred = session.selectedCameraDeferred;
        // The deferred is completed before getSelectedCamera is called below. When no slot
        // matched, it carries SelectorException(3) instead of a slot.
        if (firstMatch != null) {
            cameraDeferred.complete(firstMatch);
        } else {
            cameraDeferred.completeExceptionally(new SelectorException(3));
        }
        CameraSlot slot = session.getSelectedCamera();
        slot.logger.logMethodCall();
        LensPosition slotLensPosition = slot.characteristics.lensPosition;
        Intrinsics.checkParameterIsNotNull(slotLensPosition, "receiver$0");
        // Scans device camera ids from 0 to getNumberOfCameras() minus 1 and stops at the first
        // whose lens position, as HexUtils.fromCameraId reports it, equals the slot's. With no
        // cameras the range is empty, and the no-camera CameraException below is thrown.
        IntRange range = RangesKt.until(0, Camera.getNumberOfCameras());
        Iterator it3 = range.iterator();
        Object idCandidate;
        while (true) {
            if (!((IntProgressionIterator) it3).hasNext()) {
                idCandidate = null;
                break;
            }
            idCandidate = ((IntIterator) it3).next();
            if (Intrinsics.areEqual(slotLensPosition, HexUtils.fromCameraId(((Number) idCandidate).intValue()).lensPosition)) {
                break;
            }
        }
        Integer cameraId2 = (Integer) idCandidate;
        if (cameraId2 != null) {
            int cameraId3 = cameraId2;

            try {
                // A RuntimeException from Camera.open, such as a failure to connect, is rethrown
                // as a CameraException naming both the lens position and the id.
                Camera open = Camera.open(cameraId3);
                Intrinsics.checkExpressionValueIsNotNull(open, "Camera.open(cameraId)");
                slot.camera = open;
                slot.parametersDeferred.complete(CameraParams.fromCamera(open));
                Camera camera = slot.camera;
                if (camera == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("camera");
                    throw null;
                }
                slot.cameraAccessor = new CameraAccessor(camera);
            } catch (RuntimeException e) {
                throw new CameraException("Failed to open camera with lens position: " + slotLensPosition + " and id: " + cameraId3, e);
            }
        } else {
            throw new CameraException("Device has no camera for the desired lens position(s).");
        }
        // Blocks this thread until StartCameraTask finishes; the display orientation and the
        // preview size are read only after it.
        runBlocking$default(new StartCameraTask(session, slot, null));
        slot.setDisplayOrientation(cameraStartConfig.orientation);
        slot.logger.logMethodCall();
        Camera camera2 = slot.camera;
        if (camera2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("camera");
            throw null;
        }
        PreviewOrientation deviceOrientation = slot.previewOrientation;
        if (deviceOrientation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previewOrientation");
            throw null;
        }

        Camera.Parameters previewParameters = camera2.getParameters();
        Intrinsics.checkExpressionValueIsNotNull(previewParameters, "parameters");
        Camera.Size previewSize = previewParameters.getPreviewSize();
        int w = previewSize.width;
        int h = previewSize.height;
        
        Resolution resolution = new Resolution(w, h);
        // Landscape keeps the camera's width and height; Portrait swaps them, so a 1280x720
        // preview size becomes a 720x1280 resolution. Any other PreviewOrientation subtype throws
        // NoWhenBranchMatchedException.
        if (!(deviceOrientation instanceof PreviewOrientation.Landscape)) {
            if (!(deviceOrientation instanceof PreviewOrientation.Portrait)) {
                throw new NoWhenBranchMatchedException();
            }
            resolution = new Resolution(h, w);
        }
        slot.logger.log("Preview resolution is: " + resolution);

        PreviewView previewView = session.previewView;
        previewView.setScaleType(session.scaleType);
        previewView.setPreviewResolution(resolution);
        PreviewListener previewListener = session.previewListener;
        // The listener is optional; when present, it is told the preview is starting before the
        // surface is attached.
        if (previewListener != null) {
            previewListener.onPreviewStarting();
        }

        try {
            // The preview calls may throw IOException without declaring it.
            if (false) {
                throw (IOException) null;
            }
            slot.setDisplaySurface(session.previewView.getPreview());
            slot.startPreview();
        } catch (IOException e2) {
            session.logger.log("Can't start preview because of the exception: " + e2);
        }
    }

    /**
     * Same result as formatTwoDigits.
     */
    public static final String twoDigits(int input) {
        return formatTwoDigits(input);
    }

    /**
     * Same result as tomorrow.
     */
    public static final Date addOneDay(Date date) {
        return tomorrow(date);
    }

    /**
     * Zero-pads to at least two digits using the default locale's digits: 7 gives "07", 123 stays
     * "123", and -5 stays "-5" because it already fills two columns.
     */
    public static final String formatTwoDigits(int input) {
        return String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(input)}, 1));
    }

    /**
     * Reads a (year, month, day) triple with months counted from 1 and returns that day's midnight
     * in the default time zone. The month is lowered by 1 because Calendar counts months from 0,
     * so (y, 3, 5) is the fifth of March. toYearMonthDay produces triples in the same shape.
     */
    public static final Date toDate(Triple triple) {
        Intrinsics.checkNotNullParameter(triple, "<this>");
        Calendar newEnglishCalendar = newEnglishCalendar();
        newEnglishCalendar.set(((Number) triple.getFirst()).intValue(), ((Number) triple.getSecond()).intValue() - 1, ((Number) triple.getThird()).intValue());
        Date time = newEnglishCalendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        return startOfDay(time);
    }

    /**
     * Reads the trimmed string as binary with the first character as the least significant bit:
     * "011" is 0×1 + 1×2 + 1×4 = 6, while "110" is 3. Each character is parsed as a decimal digit,
     * so a non-digit throws NumberFormatException; an empty string gives 0.
     */
    public static final long parseBinary(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        String obj = StringsKt.trim((CharSequence) str).toString();
        int length = obj.length();
        long total = 0;
        for (int i = 0; i < length; i++) {
            total += Integer.parseInt(String.valueOf(obj.charAt(i))) * ((long) Math.pow(2, i));
        }
        return total;
    }

    /**
     * Formats a nanosecond span in µs, ms or s, rounded half away from zero, then right-aligned in
     * at least 6 characters. The 999500 thresholds are where rounding would reach 1000: 999499 ns
     * gives "999 µs", but 999500 ns gives "  1 ms". Negative spans take mirrored branches that
     * subtract the half unit instead of adding it.
     */
    public static final String formatDuration(long timeInNs) {
        String format;
        StringBuilder sb = new StringBuilder();
        if (timeInNs > -999500000) {
            long halfMillisecond = 500000;
            if (timeInNs > -999500) {
                long halfMicrosecond = 500;
                // Zero takes this branch: (0 - 500) / 1000 truncates toward zero, giving "  0 µs".
                if (timeInNs <= 0) {
                    sb.append((timeInNs - halfMicrosecond) / 1000);
                    sb.append(" \u00b5s");
                } else if (timeInNs >= 999500) {
                    long halfSecond = 500000000;
                    if (timeInNs < 999500000) {
                        sb.append((timeInNs + halfMillisecond) / 1000000);
                        sb.append(" ms");
                    } else {
                        // The seconds text carries a trailing space after "s", so 2400000000 ns
                        // rounds to 2 and gives "2 s ", padded to "  2 s ".
                        sb.append((timeInNs + halfSecond) / ((long) 1000000000));
                        sb.append(" s ");
                    }
                } else {
                    sb.append((timeInNs + halfMicrosecond) / 1000);
                    sb.append(" \u00b5s");
                }
            } else {
                sb.append((timeInNs - halfMillisecond) / 1000000);
                sb.append(" ms");
            }
        } else {
            long halfSecond = 500000000;
            sb.append((timeInNs - halfSecond) / ((long) 1000000000));
            sb.append(" s ");
        }
        String text = sb.toString();
        format = String.format("%6s", Arrays.copyOf(new Object[]{text}, 1));
        return format;
    }

    /**
     * Describes how long ago a millisecond timestamp was, measured against the current time, in
     * whole units rounded down. A month counts as 30 days (2592000 s) and a year as 360 days
     * (31104000 s). A timestamp in the future gives a negative second count and so "Just now".
     */
    public static final String timeAgo(long timeInMillis) {
        long nowMillis = Calendar.getInstance().getTimeInMillis();
        long seconds = (nowMillis - timeInMillis) / 1000;
        if (seconds < 60) {
            return "Just now";
        }
        if (seconds < 120) {
            return "a minute ago";
        }
        StringBuilder append;
        String str;
        // For example, 10800 s is at least two hours and under a day, so it gives 10800 / 3600 =
        // "3 hours ago"; 5400 s gives "an hour ago".
        if (seconds >= 3600) {
            if (seconds < 3600 * 2) {
                return "an hour ago";
            }
            if (seconds < 86400) {
                append = new StringBuilder().append(seconds / 3600);
                str = " hours ago";
            } else if (seconds < 86400 * 2) {
                return "yesterday";
            } else {
                if (seconds < 2592000) {
                    append = new StringBuilder().append(seconds / 86400);
                    str = " days ago";
                } else if (seconds < 2592000 * 2) {
                    return "a month ago";
                } else {
                    if (seconds < 31104000) {
                        append = new StringBuilder().append(seconds / 2592000);
                        str = " months ago";
                    } else if (seconds < 62208000) {
                        return "a year ago";
                    } else {
                        append = new StringBuilder().append(seconds / 31104000);
                        str = " years ago";
                    }
                }
            }
        } else {
            append = new StringBuilder().append(seconds / 60);
            str = " minutes ago";
        }
        return append.append(str).toString();

    }

    /**
     * Returns a range of at most seven days that ends or starts on date3, the selected day, kept
     * inside date to date2. If the selected day is after the start, the range reaches back up to
     * six days, but not before the start. Otherwise, if it is before the end, it reaches forward
     * up to six days, but not past the end. When neither holds, the range is the selected day
     * alone. All bounds are day midnights.
     */
    public static final Pair getWeekRange(Date date, Date date2, Date date3) {
        Intrinsics.checkNotNullParameter(date, "startDate");
        Calendar startCalendar = newEnglishCalendar();
        Calendar endCalendar = newEnglishCalendar();
        Calendar selectedCalendar = newEnglishCalendar();
        selectedCalendar.setTime(startOfDay(date3));
        startCalendar.setTime(startOfDay(date));
        endCalendar.setTime(startOfDay(date2));
        if (startOfDay(date3).after(startCalendar.getTime())) {
            Date time = startCalendar.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "startCalendar.time");
            int i;
            // For example, a start on the 1st and a selected 4th give a daysBetween of 3, so the
            // pair runs from the 1st to the 4th. A selected 20th gives more than 6, so the pair
            // runs from the 14th to the 20th.
            if (daysBetween(time, startOfDay(date3)) > 6) {
                i = -6;
            } else {
                Date time2 = startCalendar.getTime();
                Intrinsics.checkNotNullExpressionValue(time2, "startCalendar.time");
                i = -daysBetween(time2, startOfDay(date3));
            }
            // Adding rolls across month and year boundaries.
            selectedCalendar.add(Calendar.DAY_OF_MONTH, i);
            return new Pair(selectedCalendar.getTime(), startOfDay(date3));
        } else if (startOfDay(date3).before(endCalendar.getTime())) {
            Date endTime = endCalendar.getTime();
            Intrinsics.checkNotNullExpressionValue(endTime, "endCalendar.time");
            // For example, a selected 10th with an end on the 12th gives 2 days, so the pair runs
            // from the 10th to the 12th.
            if (daysBetween(startOfDay(date3), endTime) > 6) {
                selectedCalendar.add(Calendar.DAY_OF_MONTH, 6);
            } else {
                Date time3 = endCalendar.getTime();
                Intrinsics.checkNotNullExpressionValue(time3, "endCalendar.time");
                selectedCalendar.add(Calendar.DAY_OF_MONTH, daysBetween(startOfDay(date3), startOfDay(time3)));
            }
            return new Pair(startOfDay(date3), selectedCalendar.getTime());
        } else {
            return new Pair(startOfDay(date3), startOfDay(date3));
        }
    }

    /**
     * Implements ValueSupplier by reading AppHolder.application at each call; nothing is cached
     * here.
     */
    @Override
    public Object get() {
        return AppHolder.application.get().value();
    }

    /**
     * Follows the ContextWrapper chain through getBaseContext until it reaches an Application. A
     * context that is neither an Application nor wraps one, null included, ends in
     * IllegalStateException, so the result is never null.
     */
    public static Application getApplication(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        } else {
            Context baseContext = context;
            while (baseContext instanceof ContextWrapper) {
                baseContext = ((ContextWrapper) baseContext).getBaseContext();
                if (baseContext instanceof Application) {
                    return (Application) baseContext;
                }
            }
            throw new IllegalStateException("Could not find an Application in the given context: " + context);
        }
    }

    /**
     * Adds one calendar day in the default time zone, keeping the time of day.
     */
    public static final Date tomorrow(Date date) {
        Calendar cal = newEnglishCalendar();
        cal.setTime(date);
        // Adding a day rolls over into the next year.
        cal.add(Calendar.DAY_OF_YEAR, 1);
        Date date2 = cal.getTime();
        Intrinsics.checkNotNullExpressionValue(date2, "cal.time");
        return date2;
    }

    /**
     * Moves to the Sunday of the Monday-based week that holds date, keeping the time of day: a
     * Sunday maps to itself, and a Monday to the following Sunday. Setting Monday as the first day
     * of the week fixes which Sunday is chosen, whatever the locale's default week.
     */
    public static final Date endOfWeek(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Calendar newEnglishCalendar = newEnglishCalendar();
        newEnglishCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        newEnglishCalendar.setTime(date);
        newEnglishCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Date time = newEnglishCalendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        return time;
    }

    /**
     * A fresh calendar in the default time zone, set to date; each call returns a new one, so
     * callers may change it.
     */
    public static final Calendar toCalendar(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        Calendar newEnglishCalendar = newEnglishCalendar();
        newEnglishCalendar.setTime(date);
        return newEnglishCalendar;
    }

    /**
     * Moves to the Monday of the Monday-based week that holds date, keeping the time of day; a
     * Sunday maps back six days to the Monday before it.
     */
    public static final Date startOfWeek(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Calendar newEnglishCalendar = newEnglishCalendar();
        newEnglishCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        newEnglishCalendar.setTime(date);
        newEnglishCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date time = newEnglishCalendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        return time;
    }

    public static final int calendarMinutesOfDay(Calendar calendar) {
        // 13:45 gives 825.
        return (calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE);
    }

    /**
     * The same minutes-of-day count as calendarMinutesOfDay, read in the default time zone.
     */
    public static final int dateMinutesOfDay(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Calendar calendar = toCalendar(date);
        return (calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE);
    }

    /**
     * Goes back one calendar day, keeping the time of day; the first day of a year maps to the
     * last day of the year before.
     */
    public static final Date yesterday(Date date) {
        Calendar cal = newEnglishCalendar();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_YEAR, -1);
        Date date2 = cal.getTime();
        Intrinsics.checkNotNullExpressionValue(date2, "cal.time");
        return date2;
    }

    public static final SimpleDateFormat dayFormat() {
        return newDateFormat("d");
    }

    public static final SimpleDateFormat dateFormat() {
        return newDateFormat("dd/MM/yyyy");
    }

    public static final SimpleDateFormat dayMonthYearFormat() {
        return newDateFormat("dd MMM yyyy");
    }

    /**
     * Whole days from date to date2, truncated toward zero from the millisecond gap: 47 hours
     * gives 1, and a date2 earlier than date gives a negative count.
     */
    public static final int daysBetween(Date date, Date date2) {
        return (int) ((date2.getTime() - date.getTime()) / ((long) 86400000));
    }

    public static final SimpleDateFormat weekdayDayFormat() {
        return newDateFormat("EEE dd");
    }

    public static final SimpleDateFormat timeFormat() {
        return newDateFormat("HH:mm");
    }

    public static final SimpleDateFormat hourFormat() {
        return newDateFormat("HH");
    }

    /**
     * Uses the 12-hour clock with the default locale's AM/PM marker.
     */
    public static final SimpleDateFormat timeAmPmFormat() {
        return newDateFormat("hh:mm a");
    }

    /**
     * Returns seven midnights from today back to six days ago, newest first; the loop counter only
     * counts and is not used as an offset.
     */
    public static final List lastSevenDays() {
        ArrayList arrayList = new ArrayList();
        Calendar newEnglishCalendar = newEnglishCalendar();
        for (int i = 1; i < 8; i++) {
            Date time = newEnglishCalendar.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "calender.time");
            arrayList.add(startOfDay(time));
            newEnglishCalendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        return arrayList;
    }

    /**
     * Every calendar in these helpers comes from here, in the default time zone with English
     * locale data; the locale affects week rules, not the zone.
     */
    public static final Calendar newEnglishCalendar() {
        Calendar newEnglishCalendar = Calendar.getInstance(Locale.ENGLISH);
        Intrinsics.checkNotNullExpressionValue(newEnglishCalendar, "getInstance(Locale.ENGLISH)");
        return newEnglishCalendar;
    }

    public static final SimpleDateFormat monthFormat() {
        return newDateFormat("MMM");
    }

    /**
     * Today's midnight, as a calendar.
     */
    public static final Calendar today() {
        return toCalendar(startOfDay(new Date()));
    }

    /**
     * Year, month and day with no separators, so formatted dates sort correctly as text.
     */
    public static final SimpleDateFormat compactDateFormat() {
        return newDateFormat("yyyyMMdd");
    }

    /**
     * The format that parseDateOfBirth reads.
     */
    public static final SimpleDateFormat isoDateFormat() {
        return newDateFormat("yyyy-MM-dd");
    }

    /**
     * A stored date of birth as a date, or null while none is entered: onboarding links the band
     * before it asks for one. A malformed date still throws.
     */
    public static final Date parseDateOfBirth(String dateOfBirth) throws ParseException {
        // DateFormat.parse stops after the date, so text following a valid "yyyy-MM-dd" prefix is
        // ignored rather than rejected.
        return StringsKt.isBlank(dateOfBirth) ? null : isoDateFormat().parse(dateOfBirth);
    }

    /**
     * True only for an empty string; a string of spaces is not empty here.
     */
    public static final boolean isEmptyString(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return TextUtils.isEmpty(str);
    }

    /**
     * The day the date falls on in the local time zone, as its midnight: the key the day records
     * are stored under.
     */
    public static final Date localDate(Date date) {
        return startOfDay(date);
    }

    /**
     * Compares era, year and day of year in the default time zone, so two instants on the same
     * local day match whatever their times.
     */
    public static final boolean isSameDay(Date date, Date date2) {
        Intrinsics.checkNotNullParameter(date2, "date");
        Calendar newEnglishCalendar = newEnglishCalendar();
        newEnglishCalendar.setTime(date);
        Calendar newEnglishCalendar2 = newEnglishCalendar();
        newEnglishCalendar2.setTime(date2);
        return newEnglishCalendar.get(Calendar.ERA) == newEnglishCalendar2.get(Calendar.ERA) && newEnglishCalendar.get(Calendar.YEAR) == newEnglishCalendar2.get(Calendar.YEAR) && newEnglishCalendar.get(Calendar.DAY_OF_YEAR) == newEnglishCalendar2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Same month of the same year and era; isSameMonthOf makes the same comparison.
     */
    public static final boolean isSameMonth(Date date, Date date2) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Calendar newEnglishCalendar = newEnglishCalendar();
        newEnglishCalendar.setTime(date);
        Calendar newEnglishCalendar2 = newEnglishCalendar();
        newEnglishCalendar2.setTime(date2);
        return newEnglishCalendar.get(Calendar.ERA) == newEnglishCalendar2.get(Calendar.ERA) && newEnglishCalendar.get(Calendar.YEAR) == newEnglishCalendar2.get(Calendar.YEAR) && newEnglishCalendar.get(Calendar.MONTH) == newEnglishCalendar2.get(Calendar.MONTH);
    }

    public static final boolean isSameMonthOf(Date date, Date date2) {
        Intrinsics.checkNotNullParameter(date2, "date");
        Calendar newEnglishCalendar = newEnglishCalendar();
        newEnglishCalendar.setTime(date);
        Calendar newEnglishCalendar2 = newEnglishCalendar();
        newEnglishCalendar2.setTime(date2);
        return newEnglishCalendar.get(Calendar.ERA) == newEnglishCalendar2.get(Calendar.ERA) && newEnglishCalendar.get(Calendar.MONTH) == newEnglishCalendar2.get(Calendar.MONTH) && newEnglishCalendar.get(Calendar.YEAR) == newEnglishCalendar2.get(Calendar.YEAR);
    }

    /**
     * Checks date against the current day, which is read anew at each call.
     */
    public static final boolean isToday(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Calendar newEnglishCalendar = newEnglishCalendar();
        newEnglishCalendar.setTime(date);
        Calendar newEnglishCalendar2 = newEnglishCalendar();
        newEnglishCalendar2.setTime(new Date());
        return newEnglishCalendar.get(Calendar.ERA) == newEnglishCalendar2.get(Calendar.ERA) && newEnglishCalendar.get(Calendar.YEAR) == newEnglishCalendar2.get(Calendar.YEAR) && newEnglishCalendar.get(Calendar.DAY_OF_YEAR) == newEnglishCalendar2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A new active job with no parent, so cancelling it affects no other job.
     */
    public static CompletableJob newJob() {
        return new JobImpl(null);
    }

    public static void logDebug(String str) {
        // Warnings and errors are always written.
        if (Log.isLoggable("FIAM.Headless", Log.DEBUG)) {
            Log.d("FIAM.Headless", str);
        }
    }

    /**
     * Maps codes 10128 through 10136 to 0 through 8, each being the input minus 10128, so 10131
     * gives 3; any other input gives 254.
     */
    public static int toErrorCode(int input) {
        switch (input) {
            case 10128:
                return 0;
            case 10129:
                return 1;
            case 10130:
                return 2;
            case 10131:
                return 3;
            case 10132:
                return 4;
            case 10133:
                return 5;
            case 10134:
                return 6;
            case 10135:
                return 7;
            case 10136:
                return 8;
            default:
                return 254;
        }
    }

    public static void logError(String str) {
        Log.e("FIAM.Headless", str);
    }

    /**
     * Returns the sign of x minus y without subtracting, so it cannot overflow:
     * compareInts(Integer.MIN_VALUE, 1) gives -1.
     */
    public static int compareInts(int x, int y) {
        if (x > y) {
            return 1;
        }
        if (x == y) {
            return 0;
        }
        return -1;
    }

    public static void logInfo(String str) {
        if (Log.isLoggable("FIAM.Headless", Log.INFO)) {
            Log.i("FIAM.Headless", str);
        }
    }

    public static void logWarning(String str) {
        Log.w("FIAM.Headless", str);
    }

    /**
     * Skips the call when both are the same object, since a throwable cannot suppress itself and
     * Throwable.addSuppressed would throw IllegalArgumentException.
     */
    public static final void addSuppressed(Throwable th, Throwable th2) {
        Intrinsics.checkNotNullParameter(th, "<this>");
        Intrinsics.checkNotNullParameter(th2, "exception");
        if (th != th2) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(th, th2);
        }
    }

    /**
     * Moves to the month's last day as given by getActualMaximum, so the 28th to the 31st
     * depending on month and leap year, keeping the time of day.
     */
    public static final Date endOfMonth(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Calendar newEnglishCalendar = newEnglishCalendar();
        newEnglishCalendar.setTime(date);
        newEnglishCalendar.set(Calendar.DAY_OF_MONTH, newEnglishCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date time = newEnglishCalendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        return time;
    }

    /**
     * Sets the last millisecond of the same local day, 23:59:59.999, so together with startOfDay
     * it gives inclusive bounds for one day.
     */
    public static final Date endOfDay(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Calendar newEnglishCalendar = newEnglishCalendar();
        newEnglishCalendar.setTime(date);
        newEnglishCalendar.set(Calendar.HOUR_OF_DAY, 23);
        newEnglishCalendar.set(Calendar.MINUTE, 59);
        newEnglishCalendar.set(Calendar.SECOND, 59);
        newEnglishCalendar.set(Calendar.MILLISECOND, 999);
        Date time = newEnglishCalendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        return time;
    }

    /**
     * First day of the month, with the time of day kept; pass the result through startOfDay to get
     * that day's midnight.
     */
    public static final Date startOfMonth(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Calendar newEnglishCalendar = newEnglishCalendar();
        newEnglishCalendar.setTime(date);
        newEnglishCalendar.set(Calendar.DAY_OF_MONTH, 1);
        Date time = newEnglishCalendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        return time;
    }

    /**
     * Midnight at the start of the local day in the default time zone. getWeekRange,
     * lastSevenDays, localDate, today and toDate all build on it.
     */
    public static final Date startOfDay(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Calendar newEnglishCalendar = newEnglishCalendar();
        newEnglishCalendar.setTime(date);
        newEnglishCalendar.set(Calendar.HOUR_OF_DAY, 0);
        newEnglishCalendar.set(Calendar.MINUTE, 0);
        newEnglishCalendar.set(Calendar.SECOND, 0);
        newEnglishCalendar.set(Calendar.MILLISECOND, 0);
        Date time = newEnglishCalendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        return time;
    }

    /**
     * Drops seconds and milliseconds; truncateSeconds gives the same result.
     */
    public static final Date truncateToMinute(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Calendar newEnglishCalendar = newEnglishCalendar();
        newEnglishCalendar.setTime(date);
        newEnglishCalendar.set(Calendar.SECOND, 0);
        newEnglishCalendar.set(Calendar.MILLISECOND, 0);
        Date time = newEnglishCalendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        return time;
    }

    /**
     * Months come out counted from 1, matching what toDate reads.
     */
    public static final Triple toYearMonthDay(Calendar calendar) {
        return new Triple(Integer.valueOf(calendar.get(Calendar.YEAR)), Integer.valueOf(calendar.get(Calendar.MONTH) + 1), Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
    }


    /**
     * Returns null when there is no context or no cached file; BitmapFactory.decodeFile also
     * returns null when the file cannot be decoded.
     */
    public static final Bitmap loadBadgeBitmap(Context context, String id) {
        File file;
        Intrinsics.checkNotNullParameter(id, "id");
        file = badgeFile(context, id);
        boolean exists = file != null && file.exists();
        if (exists) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        return null;
    }

    /**
     * Copies up to length bytes from start, clipped to what remains: an array of 10 with start 4
     * and length 8 gives 6 bytes. A start equal to the array length gives an empty array, but a
     * start beyond it returns the input array itself, not a copy. A negative start or length
     * throws.
     */
    public static final byte[] copyOfRange(byte[] bArr, int start, int length) {
        Intrinsics.checkNotNullParameter(bArr, "value");
        if (start > bArr.length) {
            return bArr;
        }
        int remaining = bArr.length - start;
        if (remaining <= length) {
            length = remaining;
        }
        byte[] cpBytes = new byte[length];
        System.arraycopy(bArr, start, cpBytes, 0, length);
        return cpBytes;
    }

    /**
     * A new array holding bArr's bytes first, then bArr2's.
     */
    public static final byte[] concatBytes(byte[] bArr, byte[] bArr2) {
        Intrinsics.checkNotNullParameter(bArr, "byte1");
        Intrinsics.checkNotNullParameter(bArr2, "byte2");
        byte[] bArr3 = new byte[bArr.length + bArr2.length];
        System.arraycopy(bArr, 0, bArr3, 0, bArr.length);
        System.arraycopy(bArr2, 0, bArr3, bArr.length, bArr2.length);
        return bArr3;
    }

    /** The packet numbers from 1 up to the highest that packets holds, which it holds no packet under: those a transfer missed. */
    public static final ArrayList<Byte> missedPacketNumbers(java.util.TreeMap<Integer, byte[]> packets) {
        ArrayList<Byte> missed = new ArrayList<>();
        // Stops before the highest key, which is present by definition, and an empty map gives an
        // empty list. Keys {1, 2, 5} give [3, 4]. Numbers above 127 wrap when cast to byte, so 200
        // is stored as -56.
        for (int number = 1; !packets.isEmpty() && number < packets.lastKey(); number++) {
            if (!packets.containsKey(number)) {
                missed.add((byte) number);
            }
        }
        return missed;
    }

    public static final Date truncateSeconds(Date date) {
        Calendar calendar = newEnglishCalendar();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        return time;
    }

    /**
     * Copies i2 bytes from bArr2, starting at source offset i, into bArr, and returns bArr; bits 8
     * and 16 of i3 first reset i and i2 to 0.
     */
    public static byte[] copyBytes(byte[] bArr, byte[] bArr2, int i, int i2, int i3) {
        // Bit 8: start at offset 0, bit 16: copy as many bytes as fit.
        if ((i3 & 8) != 0) {
            i = 0;
        }
        if ((i3 & 0x10) != 0) {
            i2 = 0;
        }
        try {
            // A length of 0 means the shorter of the destination and the rest of the source; the
            // copy always lands at offset 0 of the destination.
            if (i2 == 0) {
                // For example, a 4-byte destination and a 10-byte source read from offset 3 leave
                // 7 bytes, more than fit, so 4 are copied.
                if (bArr2.length - i > bArr.length) {
                    i2 = bArr.length;
                } else {
                    i2 = bArr2.length - i;
                }
            }
            // System.arraycopy checks bounds before copying. When it throws, for a length past
            // either array or a negative offset, the exception is dropped and bArr comes back
            // unchanged.
            System.arraycopy(bArr2, i, bArr, 0, i2);
        } catch (Exception ignored) {
        }
        return bArr;
    }

    /**
     * Goes back six calendar days with the time of day kept; counting the day itself, that spans
     * seven days.
     */
    public static final Date sixDaysAgo(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Calendar newEnglishCalendar = newEnglishCalendar();
        newEnglishCalendar.setTime(date);
        // Subtracting rolls back across months.
        newEnglishCalendar.add(Calendar.DAY_OF_MONTH, -6);
        Date time = newEnglishCalendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        return time;
    }

    /**
     * Cancels the context's job with the given cause; a context without a Job is left alone.
     */
    public static final void cancelJob(CoroutineContext coroutineContext, CancellationException cancellationException) {
        Job job = coroutineContext.get(Job.Key);
        if (job != null) {
            job.cancel(cancellationException);
        }
    }

    /**
     * The full printed stack trace, including causes and suppressed exceptions, as one string.
     */
    public static final String stackTraceToString(Throwable th) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        th.printStackTrace(printWriter);
        printWriter.flush();
        String stringWriter2 = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(stringWriter2, "sw.toString()");
        return stringWriter2;
    }

    /**
     * Throws an IllegalArgumentException with no message when z is false.
     */
    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Packs the low 32 bits big-endian into four bytes, most significant first: 0x01020304 gives
     * {1, 2, 3, 4}. Higher bits are dropped, and each byte cast keeps only the low 8 bits of its
     * masked value.
     */
    public static final byte[] longToBytes(long j) {
        byte[] bArr = new byte[4];
        bArr[3] = (byte) (j & 0xFFFF);
        bArr[2] = (byte) ((j >>> 8) & 0xFFFF);
        bArr[1] = (byte) ((j >>> 16) & 0xFFFF);
        bArr[0] = (byte) ((j >>> 24) & 0xFFFF);
        return bArr;
    }

    /**
     * Masking with 0xff reads the byte as unsigned, so -1 gives "11111111" rather than a 32-digit
     * string. Without z, leading zeros are dropped, so 5 gives "101".
     */
    public static String toBinaryString(byte b, boolean z) {
        String s;
        s = Integer.toBinaryString(b & 0xff);
        if (z) {
            Intrinsics.checkNotNullExpressionValue(s, "toBinaryString(this.toUByte().toInt())");
            // With z set the result is passed to padStart with width 8, so 5 is meant to
            // read "00000101".
            return StringsKt.padStart(s, 8, '0');
        }
        Intrinsics.checkNotNullExpressionValue(s, "{\n        Integer.toBina\u2026.toUByte().toInt())\n    }");
        return s;
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is erased at runtime and so never fails. The RuntimeException return type
        // only lets callers write throw rethrowUnchecked(e); the method itself never returns.
        throw (T) th;
    }

    /**
     * The low 16 bits, big-endian: 0x1234 gives {0x12, 0x34}, and higher bits are dropped.
     */
    public static final byte[] shortToBytes(int i) {
        return new byte[]{(byte) ((i >> 8) & 255), (byte) (i & 255)};
    }


    /**
     * Always 8 digits: 10 gives "00001010".
     */
    public static String toPaddedBinary(byte b) {
        return toBinaryString(b, true);
    }

    public static final Calendar calendarFromMillis(long millis) {
        Calendar calendar = newEnglishCalendar();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Sets the text color from the view's own theme: colorOnPrimary when applyOnPrimary is true,
     * otherwise colorOnSecondary.
     */
    public static final void applyThemeTextColor(TextView textView, boolean applyOnPrimary) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Context context = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        int resolveThemeAttribute = AppHelpersKt.resolveThemeAttribute(context,
                applyOnPrimary ? R.attr.colorOnPrimary : R.attr.colorOnSecondary);
        textView.setTextColor(resolveThemeAttribute);
    }

    /**
     * Each call builds a new formatter in the device's default locale, so weekday, month and AM/PM
     * names follow the device language even though the calendars here use English. Because each
     * caller gets its own instance, none is shared across threads.
     */
    public static final SimpleDateFormat newDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * Day of the month, counted from 1, in the default time zone.
     */
    public static final int dayOfMonth(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Calendar calendar = newEnglishCalendar();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Whole hours from millis to now, truncated toward zero; a millis in the future gives 0 or a
     * negative value.
     */
    public static final int hoursSince(long millis) {
        return (int) ((new Date().getTime() - millis) / 3600000);
    }

    /**
     * Whole minutes, truncated toward zero: a gap of 150000 ms gives 2, and an end before the
     * start gives a negative count.
     */
    public static final int minutesBetween(long startMillis, long endMillis) {
        return (int) ((endMillis - startMillis) / 1000 / 60);
    }


    /**
     * Reads an unsigned 16-bit value from the first two bytes. A single byte is read alone, an
     * empty array gives 0, and bytes past the second are ignored. {0x34, 0x12} gives 0x1234
     * little-endian and 0x3412 big-endian.
     */
    public static final int bytesToShort(byte[] bArr, boolean littleEndian) {
        if (bArr.length == 0)
            return 0;
        if (bArr.length == 1)
            return bArr[0] & 0xff;
        if (littleEndian) {
            return ((bArr[1] & 0xff) << 8) | (bArr[0] & 0xff);
        }
        return (bArr[1] & 0xff) | ((bArr[0] & 0xff) << 8);
    }

    /**
     * Fetches the badge image for the id and stores it at badgeFile's path, returning true once it
     * is stored. Any Exception while fetching, decoding or writing, including a null bitmap when
     * the stream does not decode, prints the message and gives false. Other throwables, such as an
     * IOException from recreating the file, propagate unchanged.
     */
    public static final boolean downloadBadge(Context context, String str) {
        try {
            boolean saved;

            Intrinsics.checkNotNullParameter(str, "id");
            File badgeFile = badgeFile(context, str);
            if (badgeFile == null) {
                return false;
            }

            // An existing file is deleted and recreated empty before the fetch, so a failed
            // download leaves an empty file where the previous badge was.
            if (badgeFile.exists()) {
                badgeFile.delete();
                badgeFile.createNewFile();
            }

            try {
                String urlStr = "https://badges.example/badges/" + str + ".png";
                Bitmap bitmap;
                InputStream inputStream = new URL(urlStr).openConnection().getInputStream();
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    inputStream.close();
                }

                OutputStream outputStream = new FileOutputStream(badgeFile);
                try {
                    // The bitmap is written in JPEG format at quality 100; decodeFile in
                    // loadBadgeBitmap detects the format from the content, not from the .png name.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                } finally {
                    outputStream.close();
                }
                saved = true;
            } catch (Exception e){
                String message = e.getMessage();
                System.out.println(message);
                saved = false;
            }
            return saved;
        } catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Reads up to four bytes as an unsigned value, with z meaning little-endian as in
     * bytesToShort. Two or fewer bytes go to bytesToShort, three form a 24-bit value, and four or
     * more use only the first four. The top byte is shifted as a long, so {0xFF, 0, 0, 0}
     * big-endian gives 4278190080 rather than a negative number.
     */
    public static final long bytesToInt(byte[] bArr, boolean z) {
        long bytesToShort = 0;
        if (bArr.length <= 2) {
            bytesToShort = bytesToShort(bArr, z);
        } else if (bArr.length == 3) {
            if (z) {
                bytesToShort = ((bArr[0] & 0xff) | bytesToShort) | ((bArr[1] & 0xff) << 8);
                bytesToShort |= (bArr[2] & 0xff) << 16;
            } else {
                bytesToShort = (bytesToShort | (bArr[2] & 0xff)) | ((bArr[1] & 0xff) << 8);
                bytesToShort |= (bArr[0] & 0xff) << 16;
            }
        } else {
            long highByte = 0;
            if (z) {
                bytesToShort = highByte | (bArr[0] & 0xff);
                bytesToShort = (bytesToShort | ((bArr[1] & 0xff) << 8)) | ((bArr[2] & 0xff) << 16);
                highByte = (long) (bArr[3] & 0xff) << 24;
            } else {
                bytesToShort = highByte | (bArr[3] & 0xff);
                bytesToShort = (bytesToShort | ((bArr[2] & 0xff) << 8)) | ((bArr[1] & 0xff) << 16);
                highByte = (long) (bArr[0] & 0xff) << 24;
            }
            bytesToShort |= highByte;
        }
        return bytesToShort;
    }

    /**
     * Throws the job's CancellationException once the job is no longer active.
     */
    public static final void ensureActive(Job job) {
        if (!job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * The same instant as date.getTime(); going through the calendar changes nothing.
     */
    public static final long toMillis(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Calendar calendar = newEnglishCalendar();
        calendar.setTime(date);
        return calendar.getTimeInMillis();
    }

    /**
     * Does nothing when the context has no Job.
     */
    public static final void ensureJobActive(CoroutineContext coroutineContext) {
        Job job = coroutineContext.get(Job.Key);
        if (job != null) {
            ensureActive(job);
        }
    }

    /**
     * Month counted from 1, so January gives 1.
     */
    public static final int monthOfYear(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Calendar calendar = newEnglishCalendar();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * The same day at 09:00:00.000 in the default time zone.
     */
    public static final Date setTimeToNineAm(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Calendar calendar = newEnglishCalendar();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        return time;
    }

    /**
     * Computed in double and then cast: exponent 10 gives 1024, exponents of 31 and above saturate
     * at Integer.MAX_VALUE, and a negative exponent gives 0.
     */
    public static final int powerOfTwo(int exponent) {
        return (int) Math.pow(2.0d, exponent);
    }

    /**
     * The calendar year in the default time zone.
     */
    public static final int yearOf(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Calendar calendar = newEnglishCalendar();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

}
