package app.camera;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import uk.c_2;

/**
 * Maps a focus mode string such as "continuous-picture" to its constant. Matching is exact and
 * case-sensitive; unknown strings give null.
 */
public final class FocusModeMapper extends Lambda implements Function1 {
   public static final FocusModeMapper INSTANCE = new FocusModeMapper();

   public FocusModeMapper() {
      super(1);
   }

   @Override
   public final Object invoke(Object o) {
      String value = (String) o;
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, "it");
      switch(value) {
      case "continuous-video":
         return c_2.c_3.z;
      case "auto":
         return c_2.a_2.z;
      case "edof":
         return c_2.d_2.z;
      case "fixed":
         return c_2.e_2.z;
      case "macro":
         return c_2.g_2.z;
      case "infinity":
         return c_2.f_2.z;
      case "continuous-picture":
         return c_2.b_2.z;
      default:
         break;
      }

      return null;
   }
}
