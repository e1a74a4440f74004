/*
 * Singleton that gathers unrelated helpers behind one instance: styleable attribute id arrays for
 * custom views, a byte escaper for protobuf ByteString text, and small implementations of several
 * callback interfaces. As a ResultListener it stores a Status2 status in DecisionPrefs. As a
 * ValueSupplier it returns the scheduler's current value, and as a Gson ObjectConstructor it
 * creates an empty ArrayDeque. pause and resume do nothing.
 */
package app.sync2;

import com.titan.smartworld.R;

import app.callbacks.Pausable;

import app.dashboard.data.DecisionPrefs;

import app.watch.Result;
import app.watch.ResultListener;

import app.flags.Scheduler;
import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;

import java.util.ArrayDeque;

public final class UiStyleHolder implements com.google.gson.internal.ObjectConstructor, Pausable, ResultListener, ValueSupplier {
   public static final UiStyleHolder INSTANCE = new UiStyleHolder();
   /**
    * Attribute id arrays in the form that obtainStyledAttributes takes. The returned TypedArray is
    * indexed in each array's order, so reordering entries shifts every index into it.
    */
   public static final int[] textAttrs = new int[]{android.R.attr.text};
   public static final int[] circleImageAttrs = new int[]{R.attr.civ_border_color, R.attr.civ_border_overlay, R.attr.civ_border_width, R.attr.civ_circle_background_color};
   public static final int[] dotsIndicatorAttrs = new int[]{R.attr.dotsColor, R.attr.dotsCornerRadius, R.attr.dotsSize, R.attr.dotsSpacing, R.attr.dotsWidthFactor, R.attr.progressMode, R.attr.selectedDotColor};
   public static final int[] progressAttrs = new int[]{android.R.attr.textSize, android.R.attr.textColor, R.attr.incompleteProgressColor, R.attr.progress, R.attr.progressMainColor, R.attr.strokeWidth};
   public static final int[] arcSeekBarAttrs = new int[]{R.attr.arcColor, R.attr.arcWidth, R.attr.clockwise, R.attr.enabled, R.attr.line, R.attr.max, R.attr.progressColor, R.attr.progressWidth, R.attr.rotation, R.attr.roundEdges, R.attr.spindleProgress, R.attr.startAngle, R.attr.sweepAngle, R.attr.thumb, R.attr.thumbOffset, R.attr.touchInside};
   public static final int[] swipeLayoutAttrs = new int[]{R.attr.autoHideSwipe, R.attr.canFullSwipeFromLeft, R.attr.canFullSwipeFromRight, R.attr.customFont, R.attr.foregroundLayout, R.attr.iconSize, R.attr.leftIconColors, R.attr.leftItemColors, R.attr.leftItemIcons, R.attr.leftStrings, R.attr.leftTextColors, R.attr.onlyOneSwipe, R.attr.rightIconColors, R.attr.rightItemColors, R.attr.rightItemIcons, R.attr.rightStrings, R.attr.rightTextColors, R.attr.swipeItemWidth, R.attr.textSize, R.attr.textTopMargin};
   public static final int[] iconRowAttrs = new int[]{R.attr.innerHeight, R.attr.selectedIconColor, R.attr.selectedIconSize, R.attr.totalHeight, R.attr.unSelectedIconColor, R.attr.unSelectedIconSize};
   public static final int[] verticalRangeAttrs = new int[]{R.attr.bottom, R.attr.top};
   public static final int[] wheelPickerAttrs = new int[]{R.attr.wheel_atmospheric, R.attr.wheel_curtain, R.attr.wheel_curtain_color, R.attr.wheel_curved, R.attr.wheel_cyclic, R.attr.wheel_data, R.attr.wheel_font_path, R.attr.wheel_indicator, R.attr.wheel_indicator_color, R.attr.wheel_indicator_size, R.attr.wheel_item_align, R.attr.wheel_item_space, R.attr.wheel_item_text_color, R.attr.wheel_item_text_size, R.attr.wheel_maximum_width_text, R.attr.wheel_maximum_width_text_position, R.attr.wheel_same_width, R.attr.wheel_selected_item_position, R.attr.wheel_selected_item_text_color, R.attr.wheel_selected_item_text_size, R.attr.wheel_visible_item_count};

   // Renders bytes as escaped text; non-printable bytes become three-digit octal escapes.
   public static String escape(com.google.protobuf.ByteString bytes) {
      // The capacity is only the input size; escaped bytes grow the output beyond it.
      StringBuilder builder = new StringBuilder(bytes.size());

      for (int i = 0; i < bytes.size(); ++i) {
         // byteAt returns a signed byte, so values 128 to 255 arrive negative and reach the octal
         // branch through the c < 32 test.
         int c = bytes.byteAt(i);
         String escaped;
         switch (c) {
            case 34:
               escaped = "\\\"";
               break;
            case 39:
               escaped = "\\'";
               break;
            case 92:
               escaped = "\\\\";
               break;
            default:
               switch (c) {
                  case 7:
                     escaped = "\\a";
                     break;
                  case 8:
                     escaped = "\\b";
                     break;
                  case 9:
                     escaped = "\\t";
                     break;
                  case 10:
                     escaped = "\\n";
                     break;
                  case 11:
                     escaped = "\\v";
                     break;
                  case 12:
                     escaped = "\\f";
                     break;
                  case 13:
                     escaped = "\\r";
                     break;
                  default:
                     if (c < 32 || c > 126) {
                        builder.append('\\');
                        // The masks rebuild the three octal digits of the byte's low eight bits
                        // even for negative values: 0xC8 arrives as -56 and prints as \310, and 27
                        // prints as \033.
                        builder.append((char)((c >>> 6 & 3) + 48));
                        builder.append((char)((c >>> 3 & 7) + 48));
                        // The last digit is stored back into c so that the shared append below
                        // emits it; printable bytes 32 to 126 skip this block and are appended as
                        // they are.
                        c = (c & 7) + 48;
                     }

                     builder.append((char)c);
                     // continue skips the append of escaped, which only the named cases assign.
                     continue;
               }
         }

         builder.append(escaped);
      }

      return builder.toString();
   }

   @Override
   public void onResult(Result result) {
      if (result instanceof Result.Status2) {
         // Only a Status2 result changes state, by storing its status through
         // DecisionPrefs.setTimeSet; Success and any other result are ignored.
         DecisionPrefs.INSTANCE.setTimeSet(((Result.Status2)result).status);
      } else if (result instanceof Result.Success) {
         // nothing to do on success
      }

   }

   @Override
   public void pause() {
   }

   @Override
   public void resume() {
   }

   @Override
   public Object get() {
      ConfigKey<Long> flag = ConfigKeys.VALUE_KEY;
      // Returns the scheduler's value at the time of the call; nothing is cached.
      return Scheduler.INSTANCE.get().getValue();
   }

   @Override
   public Object construct() {
      // A new empty deque on every call, so instances produced for Gson never share contents.
      return new ArrayDeque<>();
   }
}
