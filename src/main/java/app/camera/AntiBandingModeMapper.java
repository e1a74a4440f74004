/*
 * Maps a camera anti-banding string to a fotoapparat AntiBandingMode object, or to null for any
 * other string. INSTANCE is a reusable one-argument function, and the name, owner and signature
 * methods describe it to Kotlin reflection as a function reference named toAntiBandingMode.
 */
package app.camera;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

import io.fotoapparat.parameter.AntiBandingMode;

public final class AntiBandingModeMapper extends FunctionReference implements Function1 {
   public static final AntiBandingModeMapper INSTANCE = new AntiBandingModeMapper();

   public AntiBandingModeMapper() {
      super(1);
   }

   @Override
   public final Object invoke(Object o) {
      String value = (String) o;
      // A null argument throws here before it reaches the string switch.
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, "p1");
      switch(value) {
      case "auto":
         return AntiBandingMode.Auto.INSTANCE;
      case "off":
         // The string "off" maps to the None object, because the mode type has no Off value.
         return AntiBandingMode.None.INSTANCE;
      case "50hz":
         return AntiBandingMode.HZ50.INSTANCE;
      case "60hz":
         return AntiBandingMode.HZ60.INSTANCE;
      default:
         break;
      }

      // Unlisted strings return null, including case variants such as "AUTO".
      return null;
   }

   @Override
   public final String getName() {
      return "toAntiBandingMode";
   }

   @Override
   public final kotlin.reflect.KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinPackage(AntiBandingModeMapper.class);
   }

   @Override
   public final String getSignature() {
      return "toAntiBandingMode(Ljava/lang/String;)Lio/fotoapparat/parameter/AntiBandingMode;";
   }
}
