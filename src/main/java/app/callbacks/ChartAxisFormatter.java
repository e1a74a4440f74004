/*
 * Turns a chart axis value into its label text, with the rule chosen by the type code fixed at
 * construction. Most codes print the value truncated to an int. A few scale by 1000, 60 or 1609
 * and add a suffix or one decimal. Code 11 picks a K/M/G-style or lakh/crore suffix based on a
 * stored preference. Every case first checks that axis is non-null, so a null axis throws before
 * any formatting.
 */
package app.callbacks;

import app.dashboard.data.ReflexPreferences;
import app.util2.FormatHelper;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ChartAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    /**
     * Selects the branch in getAxisLabel. Codes without a case, meaning anything outside 0 to 11,
     * fall to the default one-decimal format.
     */
    public final int type;

    public ChartAxisFormatter(int type) {
        this.type = type;
    }

    @Override
    public final String getAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axis) {
        String str;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(axis, "axis");
                // Casting to int truncates toward zero, so 12.9 labels as 12 and -0.5 as 0.
                str = String.valueOf((int) value);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(axis, "axis");
                str = String.valueOf((int) value);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(axis, "axis");
                // Example: 950 gives 950. 2000 is an exact multiple, so it gives 2K. 1500 gives
                // 1.5K through %.1f, which uses the default locale's decimal separator.
                if (value < 1000.0f) {
                    str = String.valueOf((int) value);
                } else {
                    StringBuilder builder;
                    if (value % 1000.0f == 0.0f) {
                        builder = new StringBuilder();
                        builder.append((int) (value / 1000));
                    } else {
                        builder = new StringBuilder();
                        String formatted = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(value / 1000)}, 1));
                        Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
                        builder.append(formatted);
                    }
                    str = builder.append('K').toString();
                }
                break;
            case 3:
                Intrinsics.checkNotNullParameter(axis, "axis");
                str = String.valueOf((int) value);
                break;
            case 4:
                Intrinsics.checkNotNullParameter(axis, "axis");
                str = String.valueOf((int) value);
                break;
            case 5:
                Intrinsics.checkNotNullParameter(axis, "axis");
                // Negative values get an empty label. Otherwise the truncated value is divided by
                // 60 as an integer, so 150 gives 2 and 59 gives 0.
                str = value < 0.0f ? "" : String.valueOf(((int) value) / 60);
                break;
            case 6:
                Intrinsics.checkNotNullParameter(axis, "axis");
                // Negative values get an empty label. Exact multiples of 1000 print whole (3000
                // gives 3) and others get one decimal (2500 gives 2.5), with no suffix.
                str = value < 0.0f ? "" : value % 1000.0f == 0.0f ? String.valueOf((int) (value / 1000)) : FormatHelper.formatArgs(new Object[]{Float.valueOf(value / 1000)}, 1, "%.1f", "format(format, *args)");
                break;
            case 7:
                Intrinsics.checkNotNullParameter(axis, "axis");
                str = String.valueOf((int) value);
                break;
            case 8:
                Intrinsics.checkNotNullParameter(axis, "axis");
                // Same pattern with divisor 1609: 3218 gives 2, 2413.5 gives 1.5, and negatives
                // give an empty label.
                str = value < 0.0f ? "" : value % 1609.0f == 0.0f ? String.valueOf((int) (value / 1609)) : FormatHelper.formatArgs(new Object[]{Float.valueOf(value / 1609)}, 1, "%.1f", "format(format, *args)");
                break;
            case 9:
                Intrinsics.checkNotNullParameter(axis, "axis");
                str = String.valueOf((int) value);
                break;
            case 10:
                Intrinsics.checkNotNullParameter(axis, "axis");
                str = String.valueOf((int) value);
                break;
            case 11:
                Intrinsics.checkNotNullParameter(axis, "axis");
                // Truncates to long, so values below 1000, negatives included, print as a plain
                // integer in the outer else branch.
                long longValue = (long) value;
                if (longValue >= 1000) {
                    // log is the whole number of thousands groups. For 2500, log(2500)/log(1000)
                    // is about 1.13, so log is 1. That picks K from the letter string and divides
                    // by 1000^1.
                    int log = (int) (Math.log(longValue) / Math.log(1000.0d));
                    // The preference switches from powers of 1000 to the 10^7, 10^5 and 10^3
                    // thresholds below, tested largest first.
                    if (ReflexPreferences.INSTANCE.isUnitsPreference()) {
                        // Indian numbering: crore, lakh, thousand
                        if (longValue >= 10000000) {
                            if (((double) longValue) % 1.0E7d == 0.0d) {
                                // Example: 20,000,000 divides evenly and gives 2cr, while
                                // 15,000,000 gives 1.5cr.
                                str = String.format("%dcr", Arrays.copyOf(new Object[]{Integer.valueOf((int) (longValue / 1.0E7d))}, 1));
                            } else {
                                str = String.format("%.1fcr", Arrays.copyOf(new Object[]{Double.valueOf(longValue / 1.0E7d)}, 1));
                            }
                            Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
                            break;
                        } else if (longValue >= 100000) {
                            if (((double) longValue) % 100000.0d == 0.0d) {
                                // Example: 500,000 gives 5L and 150,000 gives 1.5L. 9,999,999
                                // stays in this branch as 100.0L because %.1f rounds.
                                str = String.format("%dL", Arrays.copyOf(new Object[]{Integer.valueOf((int) (longValue / 100000.0d))}, 1));
                            } else {
                                str = String.format("%.1fL", Arrays.copyOf(new Object[]{Double.valueOf(longValue / 100000.0d)}, 1));
                            }
                            Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
                            break;
                        } else if (longValue >= 1000) {
                            if (((double) longValue) % 1000.0d == 0.0d) {
                                str = String.format("%dK", Arrays.copyOf(new Object[]{Integer.valueOf((int) (longValue / 1000.0d))}, 1));
                            } else {
                                str = String.format("%.1fK", Arrays.copyOf(new Object[]{Double.valueOf(longValue / 1000.0d)}, 1));
                            }
                            Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
                            break;
                        } else {
                            str = String.valueOf(longValue);
                            break;
                        }
                    } else if (((double) longValue) % Math.pow(1000.0d, log) == 0.0d) {
                        str = String.format("%d%s", Arrays.copyOf(new Object[]{Integer.valueOf((int) (longValue / Math.pow(1000.0d, log))), FormatHelper.formatArgs(new Object[]{Character.valueOf("KMGTPE".charAt(log - 1))}, 1, "%c", "format(format, *args)")}, 2));
                        Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
                        break;
                    } else {
                        // Otherwise the label gets one decimal, so 2500 gives 2.5K.
                        str = String.format("%.1f%s", Arrays.copyOf(new Object[]{Double.valueOf(longValue / Math.pow(1000.0d, log)), FormatHelper.formatArgs(new Object[]{Character.valueOf("KMGTPE".charAt(log - 1))}, 1, "%c", "format(format, *args)")}, 2));
                        Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
                        break;
                    }
                } else {
                    str = String.valueOf(longValue);
                    break;
                }
            default:
                Intrinsics.checkNotNullParameter(axis, "axis");
                // Unknown type codes print the raw value with one decimal, so 3.14 gives 3.1.
                str = FormatHelper.formatArgs(new Object[]{Float.valueOf(value)}, 1, "%.1f", "format(format, *args)");
                break;
        }
        return str;
    }
}
