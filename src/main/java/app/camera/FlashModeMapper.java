/*
 * Turns a camera flash-mode string into the matching fotoapparat Flash object through a reusable
 * one-argument function, INSTANCE. Any string outside the five listed cases yields null.
 */
package app.camera;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.fotoapparat.parameter.Flash;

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
         return Flash.AutoRedEye.INSTANCE;
      case "on":
         return Flash.On.INSTANCE;
      case "off":
         return Flash.Off.INSTANCE;
      case "auto":
         return Flash.Auto.INSTANCE;
      case "torch":
         return Flash.Torch.INSTANCE;
      default:
         break;
      }

      // Any other value, such as an uppercase "ON", returns null, so callers must handle that
      // result.
      return null;
   }
}
