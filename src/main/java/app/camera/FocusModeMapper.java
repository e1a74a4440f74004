/*
 * Turns a camera focus-mode string into the matching fotoapparat FocusMode object through a
 * reusable one-argument function, INSTANCE. It covers seven mode strings and returns null for
 * every other string.
 */
package app.camera;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.fotoapparat.parameter.FocusMode;

public final class FocusModeMapper extends Lambda implements Function1 {
   public static final FocusModeMapper INSTANCE = new FocusModeMapper();

   public FocusModeMapper() {
      super(1);
   }

   @Override
   public final Object invoke(Object o) {
      String value = (String) o;
      // A null input throws here rather than reaching the string switch.
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, "it");
      switch(value) {
      case "continuous-video":
         return FocusMode.ContinuousFocusVideo.INSTANCE;
      case "auto":
         return FocusMode.Auto.INSTANCE;
      case "edof":
         return FocusMode.EDOF.INSTANCE;
      case "fixed":
         return FocusMode.Fixed.INSTANCE;
      case "macro":
         return FocusMode.Macro.INSTANCE;
      case "infinity":
         return FocusMode.Infinity.INSTANCE;
      case "continuous-picture":
         return FocusMode.ContinuousFocusPicture.INSTANCE;
      default:
         break;
      }

      // A string the switch does not list, such as an unsupported or misspelled mode name, gives
      // null.
      return null;
   }
}
