/*
 * Static helpers that give MPAndroidChart charts one fixed, non-interactive look, plus small
 * utilities for lenient string formatting, list accumulation, Kotlin Result failures and hashing
 * files. Each configure method works only on the chart passed in. It turns off the description,
 * touch, drag, zoom and legend, styles the left axis with the medium font and a theme color, hides
 * the right axis and sets the no-data text. The variants differ only in granularity flags or
 * dashed grid lines. failureOf and throwIfFailure pass failures around as plain Objects, and
 * throwIfFailure uses sneakyThrow to rethrow without a throws clause.
 */
package app.chart;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Base64;
import android.util.TypedValue;
import android.view.ViewGroup;


import app.util2.CommonUtils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.titan.smartworld.R;

import app.watch.Result;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import kotlin.ranges.RangesKt;

import app.sync2.AppHelpersKt;

import flags.FlagRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import rc.k_2;

import kotlin.collections.IntIterator;

import app.measure.ConfigKeys;
import app.measure.ValueSupplier;

import app.watch.ResultListener;
import androidx.core.content.res.ResourcesCompat;

/**
 * Only onResult and get need an instance, through INSTANCE; every other member is static and keeps
 * no state between calls.
 */
public class ChartStyler implements ResultListener, ValueSupplier {
    public static final ChartStyler INSTANCE = new ChartStyler();
    public static Thread workerThread;

    /**
     * Gives every child the same bounds taken from rect, so the children are stacked on top of
     * each other and each fills rect; with no children nothing happens.
     */
    public static final void layoutChildren(ViewGroup viewGroup, Rect rect) {
        // until is end-exclusive, so 3 children yield indices 0, 1 and 2. The cast to IntIterator
        // below relies on an IntRange iterator being an IntIterator.
        Iterator it = RangesKt.until(0, viewGroup.getChildCount()).iterator();
        while (it.hasNext()) {
            viewGroup.getChildAt(((IntIterator) it).nextInt()).layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    // Replaces each "%s" with the next argument; leftover arguments are appended in brackets.
    public static String format(String template, Object... args) {
        Object formatted;
        // A null template becomes the text "null" rather than failing.
        String text = String.valueOf(template);
        // Each argument is turned into its string and written back into args, so an array passed
        // directly as the varargs is changed for the caller.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                formatted = "null";
            } else {
                try {
                    formatted = arg.toString();
                } catch (Exception e) {
                    // When toString throws, the argument is named by its class and identity hash
                    // in hex instead, so formatting itself never fails on a bad argument.
                    String identity = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    String label = String.valueOf(identity);
                    // identity always contains '@', so label is never empty and the concat branch
                    // is the one that runs.
                    logger.log(level, label.length() != 0 ? "Exception during lenientFormat for ".concat(label) : new String("Exception during lenientFormat for "), e);
                    // The placeholder takes the form "<ClassName@hash threw ExceptionClass>" and
                    // stands in for the argument in the output.
                    formatted = "<" + identity + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = formatted;
        }
        // Capacity is only a guess of 16 characters per argument; the builder grows if the text is
        // longer.
        StringBuilder sb = new StringBuilder(text.length() + (args.length * 16));
        int argIndex = 0;
        int start = 0;
        // Stops when the arguments run out or no "%s" is left. For example, format("x=%s", 1, 2)
        // fills the first "%s" with 1, finds no other "%s" after index 4, and ends as "x=1 [2]".
        while (true) {
            if (argIndex < args.length) {
                int indexOf = text.indexOf("%s", start);
                if (indexOf == -1) {
                    break;
                }
                sb.append(text, start, indexOf);
                sb.append(args[argIndex]);
                // Moves past the two characters of "%s" so the next search starts after the filled
                // placeholder.
                start = indexOf + 2;
                argIndex++;
            } else {
                break;
            }
        }
        // Whatever follows the last filled "%s" is kept as is, including any "%s" left unfilled
        // once the arguments are used up: format("a%sb%s", 1) gives "a1b%s".
        sb.append(text, start, text.length());
        if (argIndex < args.length) {
            sb.append(" [");
            sb.append(args[argIndex]);
            for (int j = argIndex + 1; j < args.length; j++) {
                sb.append(", ");
                sb.append(args[j]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Enables granularity on the left, X and right axes; the right axis is hidden but still gets
     * its granularity flag.
     */
    public static final void configureCombinedChart(CombinedChart receiver) {
        receiver.getDescription().setEnabled(false);
        receiver.setDragEnabled(false);
        receiver.setTouchEnabled(false);
        receiver.setDrawGridBackground(false);
        receiver.setScaleEnabled(false);
        receiver.setPinchZoom(false);
        receiver.setAutoScaleMinMaxEnabled(true);
        receiver.getLegend().setEnabled(false);
        YAxis axisLeft = receiver.getAxisLeft();
        axisLeft.setLabelCount(6);
        Context context = receiver.getContext();
        Typeface typeface = ResourcesCompat.getFont(context, R.font.poppins_medium);
        axisLeft.setTypeface(typeface);
        Context colorContext = receiver.getContext();
        axisLeft.setTextColor(AppHelpersKt.resolveThemeAttribute(colorContext, R.attr.colorOnSecondary));
        axisLeft.setTextSize(12.0f);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // A color of 0 is fully transparent, so the axis line is not drawn while the axis labels
        // still are.
        axisLeft.setAxisLineColor(0);
        axisLeft.setGranularityEnabled(true);
        XAxis xAxis = receiver.getXAxis();
        xAxis.setAxisLineColor(0);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        YAxis axisRight = receiver.getAxisRight();
        // The right axis is only touched if the chart returns one.
        if (axisRight != null) {
            axisRight.setEnabled(false);
            axisRight.setGranularityEnabled(true);
        }
        Context textContext = receiver.getContext();
        // The no-data text, font and color are used by the chart when it has no data to draw.
        String noDataText = textContext.getResources().getString(R.string.no_data_found);
        receiver.setNoDataText(noDataText);
        Context fontContext = receiver.getContext();
        receiver.setNoDataTextTypeface(ResourcesCompat.getFont(fontContext, R.font.poppins_medium));
        Context textColorContext = receiver.getContext();
        receiver.setNoDataTextColor(AppHelpersKt.resolveThemeAttribute(textColorContext, R.attr.colorOnSecondary));
    }

    /**
     * Same as configureCombinedChart except that granularity is disabled on the X axis and on the
     * hidden right axis; the left axis keeps it.
     */
    public static final void configureCombinedChartHideRightAxis(CombinedChart receiver) {
        receiver.getDescription().setEnabled(false);
        receiver.setDragEnabled(false);
        receiver.setTouchEnabled(false);
        receiver.setDrawGridBackground(false);
        receiver.setScaleEnabled(false);
        receiver.setPinchZoom(false);
        receiver.setAutoScaleMinMaxEnabled(true);
        receiver.getLegend().setEnabled(false);
        YAxis axisLeft = receiver.getAxisLeft();
        axisLeft.setLabelCount(6);
        Context context = receiver.getContext();
        Typeface typeface = ResourcesCompat.getFont(context, R.font.poppins_medium);
        axisLeft.setTypeface(typeface);
        Context colorContext = receiver.getContext();
        axisLeft.setTextColor(AppHelpersKt.resolveThemeAttribute(colorContext, R.attr.colorOnSecondary));
        axisLeft.setTextSize(12.0f);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setAxisLineColor(0);
        axisLeft.setGranularityEnabled(true);
        XAxis xAxis = receiver.getXAxis();
        xAxis.setAxisLineColor(0);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        // Without granularity, X-axis label spacing is not held to a fixed minimum step.
        xAxis.setGranularityEnabled(false);
        YAxis axisRight = receiver.getAxisRight();
        if (axisRight != null) {
            axisRight.setEnabled(false);
            axisRight.setGranularityEnabled(false);
        }
        Context textContext = receiver.getContext();
        String noDataText = textContext.getResources().getString(R.string.no_data_found);
        receiver.setNoDataText(noDataText);
        Context fontContext = receiver.getContext();
        receiver.setNoDataTextTypeface(ResourcesCompat.getFont(fontContext, R.font.poppins_medium));
        Context textColorContext = receiver.getContext();
        receiver.setNoDataTextColor(AppHelpersKt.resolveThemeAttribute(textColorContext, R.attr.colorOnSecondary));
    }

    /**
     * Sets no granularity at all; instead each axis gets a dashed grid pattern of equal dash and
     * gap lengths.
     */
    public static final void configureLineChart(LineChart receiver) {
        // 3dp becomes pixels, for example 6.0 at density
        // 2.0. The same pixel value is passed to each axis below.
        float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, receiver.getContext().getResources().getDisplayMetrics());
        receiver.getDescription().setEnabled(false);
        receiver.setDragEnabled(false);
        receiver.setTouchEnabled(false);
        receiver.setDrawGridBackground(false);
        receiver.setScaleEnabled(false);
        receiver.setPinchZoom(false);
        receiver.setAutoScaleMinMaxEnabled(true);
        receiver.getLegend().setEnabled(false);
        YAxis axisLeft = receiver.getAxisLeft();
        axisLeft.setLabelCount(6);
        Context context = receiver.getContext();
        Typeface typeface = ResourcesCompat.getFont(context, R.font.poppins_medium);
        axisLeft.setTypeface(typeface);
        Context colorContext = receiver.getContext();
        axisLeft.setTextColor(AppHelpersKt.resolveThemeAttribute(colorContext, R.attr.colorOnSecondary));
        axisLeft.setTextSize(12.0f);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Arguments are dash length, gap length and phase, all in pixels; phase 0 starts each line
        // with a dash.
        axisLeft.enableGridDashedLine(applyDimension, applyDimension, 0f);
        axisLeft.setAxisLineColor(0);
        XAxis xAxis = receiver.getXAxis();
        xAxis.setAxisLineColor(0);
        xAxis.setEnabled(true);
        // X grid lines are turned off, so only the left axis draws dashed grid lines.
        xAxis.setDrawGridLines(false);
        xAxis.enableGridDashedLine(applyDimension, applyDimension, 0f);
        YAxis axisRight = receiver.getAxisRight();
        if (axisRight != null) {
            axisRight.setEnabled(false);
            axisRight.enableGridDashedLine(applyDimension, applyDimension, 0f);
        }
        Context textContext = receiver.getContext();
        String noDataText = textContext.getResources().getString(R.string.no_data_found);
        receiver.setNoDataText(noDataText);
        Context fontContext = receiver.getContext();
        receiver.setNoDataTextTypeface(ResourcesCompat.getFont(fontContext, R.font.poppins_medium));
        Context textColorContext = receiver.getContext();
        receiver.setNoDataTextColor(AppHelpersKt.resolveThemeAttribute(textColorContext, R.attr.colorOnSecondary));
    }

    /**
     * Applies exactly the settings of configureCombinedChart; a change made to one is not carried
     * over to the other.
     */
    public static final void configureCombinedChartAlt(CombinedChart receiver) {
        receiver.getDescription().setEnabled(false);
        receiver.setDragEnabled(false);
        receiver.setTouchEnabled(false);
        receiver.setDrawGridBackground(false);
        receiver.setScaleEnabled(false);
        receiver.setPinchZoom(false);
        receiver.setAutoScaleMinMaxEnabled(true);
        receiver.getLegend().setEnabled(false);
        YAxis axisLeft = receiver.getAxisLeft();
        axisLeft.setLabelCount(6);
        Context context = receiver.getContext();
        Typeface typeface = ResourcesCompat.getFont(context, R.font.poppins_medium);
        axisLeft.setTypeface(typeface);
        Context colorContext = receiver.getContext();
        axisLeft.setTextColor(AppHelpersKt.resolveThemeAttribute(colorContext, R.attr.colorOnSecondary));
        axisLeft.setTextSize(12.0f);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setAxisLineColor(0);
        axisLeft.setGranularityEnabled(true);
        XAxis xAxis = receiver.getXAxis();
        xAxis.setAxisLineColor(0);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        YAxis axisRight = receiver.getAxisRight();
        if (axisRight != null) {
            axisRight.setEnabled(false);
            axisRight.setGranularityEnabled(true);
        }
        Context textContext = receiver.getContext();
        String noDataText = textContext.getResources().getString(R.string.no_data_found);
        receiver.setNoDataText(noDataText);
        Context fontContext = receiver.getContext();
        receiver.setNoDataTextTypeface(ResourcesCompat.getFont(fontContext, R.font.poppins_medium));
        Context textColorContext = receiver.getContext();
        receiver.setNoDataTextColor(AppHelpersKt.resolveThemeAttribute(textColorContext, R.attr.colorOnSecondary));
    }

    /**
     * Applies exactly the settings of configureCombinedChartHideRightAxis, with granularity off on
     * the X and right axes.
     */
    public static final void configureCombinedChartHideRightAxisAlt(CombinedChart receiver) {
        receiver.getDescription().setEnabled(false);
        receiver.setDragEnabled(false);
        receiver.setTouchEnabled(false);
        receiver.setDrawGridBackground(false);
        receiver.setScaleEnabled(false);
        receiver.setPinchZoom(false);
        receiver.setAutoScaleMinMaxEnabled(true);
        receiver.getLegend().setEnabled(false);
        YAxis axisLeft = receiver.getAxisLeft();
        axisLeft.setLabelCount(6);
        Context context = receiver.getContext();
        Typeface typeface = ResourcesCompat.getFont(context, R.font.poppins_medium);
        axisLeft.setTypeface(typeface);
        Context colorContext = receiver.getContext();
        axisLeft.setTextColor(AppHelpersKt.resolveThemeAttribute(colorContext, R.attr.colorOnSecondary));
        axisLeft.setTextSize(12.0f);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setAxisLineColor(0);
        axisLeft.setGranularityEnabled(true);
        XAxis xAxis = receiver.getXAxis();
        xAxis.setAxisLineColor(0);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(false);
        YAxis axisRight = receiver.getAxisRight();
        if (axisRight != null) {
            axisRight.setEnabled(false);
            axisRight.setGranularityEnabled(false);
        }
        Context textContext = receiver.getContext();
        String noDataText = textContext.getResources().getString(R.string.no_data_found);
        receiver.setNoDataText(noDataText);
        Context fontContext = receiver.getContext();
        receiver.setNoDataTextTypeface(ResourcesCompat.getFont(fontContext, R.font.poppins_medium));
        Context textColorContext = receiver.getContext();
        receiver.setNoDataTextColor(AppHelpersKt.resolveThemeAttribute(textColorContext, R.attr.colorOnSecondary));
    }

    /**
     * Applies exactly the settings of configureCombinedChart, with granularity on for all three
     * axes.
     */
    public static final void configureCombinedChartVariant(CombinedChart receiver) {
        receiver.getDescription().setEnabled(false);
        receiver.setDragEnabled(false);
        receiver.setTouchEnabled(false);
        receiver.setDrawGridBackground(false);
        receiver.setScaleEnabled(false);
        receiver.setPinchZoom(false);
        receiver.setAutoScaleMinMaxEnabled(true);
        receiver.getLegend().setEnabled(false);
        YAxis axisLeft = receiver.getAxisLeft();
        axisLeft.setLabelCount(6);
        Context context = receiver.getContext();
        Typeface typeface = ResourcesCompat.getFont(context, R.font.poppins_medium);
        axisLeft.setTypeface(typeface);
        Context colorContext = receiver.getContext();
        axisLeft.setTextColor(AppHelpersKt.resolveThemeAttribute(colorContext, R.attr.colorOnSecondary));
        axisLeft.setTextSize(12.0f);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setAxisLineColor(0);
        axisLeft.setGranularityEnabled(true);
        XAxis xAxis = receiver.getXAxis();
        xAxis.setAxisLineColor(0);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        YAxis axisRight = receiver.getAxisRight();
        if (axisRight != null) {
            axisRight.setEnabled(false);
            axisRight.setGranularityEnabled(true);
        }
        Context textContext = receiver.getContext();
        String noDataText = textContext.getResources().getString(R.string.no_data_found);
        receiver.setNoDataText(noDataText);
        Context fontContext = receiver.getContext();
        receiver.setNoDataTextTypeface(ResourcesCompat.getFont(fontContext, R.font.poppins_medium));
        Context textColorContext = receiver.getContext();
        receiver.setNoDataTextColor(AppHelpersKt.resolveThemeAttribute(textColorContext, R.attr.colorOnSecondary));
    }

    /**
     * Applies exactly the settings of configureCombinedChartHideRightAxis, with granularity on
     * only for the left axis.
     */
    public static final void configureCombinedChartHideRightAxisVariant(CombinedChart receiver) {
        receiver.getDescription().setEnabled(false);
        receiver.setDragEnabled(false);
        receiver.setTouchEnabled(false);
        receiver.setDrawGridBackground(false);
        receiver.setScaleEnabled(false);
        receiver.setPinchZoom(false);
        receiver.setAutoScaleMinMaxEnabled(true);
        receiver.getLegend().setEnabled(false);
        YAxis axisLeft = receiver.getAxisLeft();
        axisLeft.setLabelCount(6);
        Context context = receiver.getContext();
        Typeface typeface = ResourcesCompat.getFont(context, R.font.poppins_medium);
        axisLeft.setTypeface(typeface);
        Context colorContext = receiver.getContext();
        axisLeft.setTextColor(AppHelpersKt.resolveThemeAttribute(colorContext, R.attr.colorOnSecondary));
        axisLeft.setTextSize(12.0f);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setAxisLineColor(0);
        axisLeft.setGranularityEnabled(true);
        XAxis xAxis = receiver.getXAxis();
        xAxis.setAxisLineColor(0);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(false);
        YAxis axisRight = receiver.getAxisRight();
        if (axisRight != null) {
            axisRight.setEnabled(false);
            axisRight.setGranularityEnabled(false);
        }
        Context textContext = receiver.getContext();
        String noDataText = textContext.getResources().getString(R.string.no_data_found);
        receiver.setNoDataText(noDataText);
        Context fontContext = receiver.getContext();
        receiver.setNoDataTextTypeface(ResourcesCompat.getFont(fontContext, R.font.poppins_medium));
        Context textColorContext = receiver.getContext();
        receiver.setNoDataTextColor(AppHelpersKt.resolveThemeAttribute(textColorContext, R.attr.colorOnSecondary));
    }

    @Override
    public void onResult(Result result) {
    }

    @Override
    public Object get() {
        app.measure.ConfigKey<Long> key = ConfigKeys.longFlag;
        // Reads FlagRegistry's supplier on every call, so each call returns the value current at
        // that moment.
        return FlagRegistry.INSTANCE.supplier.get().value();
    }

    /**
     * Returns "" if the conversion throws an Exception, so callers can log the result without
     * guarding it; an Error still propagates.
     */
    public static final String stackTraceOf(Exception exception) {
        try {
            return CommonUtils.stackTraceToString(exception);
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Wraps the throwable in Kotlin's boxed failure form and returns it as an Object;
     * throwIfFailure is the matching unwrap.
     */
    public static final Object failureOf(Throwable exception) {
        return new kotlin.Result.Failure(exception);
    }

    public static boolean isNullOrEmpty(String str) {
        // Reading k_2.a makes sure that class is initialized.
        int loaded = k_2.a;
        // Only null and "" count as empty; a blank string such as " " returns false.
        return str == null || str.isEmpty();
    }

    public static String nullToEmpty(String str) {
        // Reading k_2.a makes sure that class is initialized.
        int loaded = k_2.a;
        // Non-null input, empty or not, is returned unchanged.
        return str == null ? "" : str;
    }

    /**
     * Builds a collection lazily: a single element is kept as a bare object until a second
     * arrives. For example, (null, "a") gives "a", ("a", "b") gives a new list [a, b], and ([a,
     * b], "c") adds to that same list and returns it.
     */
    public static final Object appendToList(Object existing, Object element) {
        if (existing == null) {
            return element;
        }
        // Any existing ArrayList is treated as the accumulator and changed in place, even if it
        // was first added as a lone element.
        if (existing instanceof ArrayList) {
            ((ArrayList) existing).add(element);
            return existing;
        }
        // A list is only created for the second element, with initial room for 4 items.
        ArrayList list = new ArrayList(4);
        list.add(existing);
        list.add(element);
        return list;
    }

    public static final void throwIfFailure(Object result) {
        // Any object that is not a Failure, null included, returns normally.
        if (result instanceof kotlin.Result.Failure) {
            // sneakyThrow never returns; the outer throw only tells the compiler that this path
            // ends here.
            throw sneakyThrow(((kotlin.Result.Failure) result).exception);
        }
    }

    /**
     * Feeds every file, in list order, into one digest, so the hash covers the bytes of all files
     * joined end to end. File boundaries are not marked: files holding "ab" and "c" hash the same
     * as files holding "a" and "bc". An empty list gives the digest of no input. A missing or
     * unreadable file throws, and no hash is returned.
     */
    public static String sha256OfFiles(List<File> list) throws IOException, NoSuchAlgorithmException {
        // The algorithm is looked up by the name "SHA256"; if the provider lacks it,
        // NoSuchAlgorithmException reaches the caller.
        MessageDigest digest = MessageDigest.getInstance("SHA256");
        // One 8 KB buffer is reused for every read of every file.
        byte[] buffer = new byte[8192];
        for (File file : list) {
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                int read;
                do {
                    // read returns -1 at end of file; a read of 0 bytes adds nothing to the digest
                    // and the loop goes on.
                    read = fileInputStream.read(buffer);
                    if (read > 0) {
                        digest.update(buffer, 0, read);
                    }
                } while (read != -1);
            } catch (Throwable error) {
                try {
                    fileInputStream.close();
                } catch (Throwable ignored) {
                }
                throw error;
            }
            // On success each stream is closed before the next file is opened, so at most one is
            // open at a time.
            fileInputStream.close();
        }
        // Flags 11 are URL_SAFE (8), NO_WRAP (2) and NO_PADDING (1): the text uses '-' and '_',
        // has no line breaks and no '='. A 32-byte digest gives 43 characters.
        return Base64.encodeToString(digest.digest(), 11);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so checked exceptions pass through unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
