package app.camera;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import uk.b_2;

/**
 * Maps a flash mode string to its constant. Matching is exact and case-sensitive; any other string
 * gives null.
 */
public final class FlashModeMapper extends Lambda implements Function1 {
   public static final FlashModeMapper INSTANCE = new FlashModeMapper();

   public FlashModeMapper() {
      super(1);
   }

   @Override
   public final Object invoke(Object o) {
      String value = (String) o;
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, "it");
      switch(value) {
      case "red-eye":
         return b_2.b_3.z;
      case "on":
         return b_2.d_2.z;
      case "off":
         return b_2.c_2.z;
      case "auto":
         return b_2.a_2.z;
      case "torch":
         return b_2.e_2.z;
      default:
         break;
      }

      return null;
   }
}
