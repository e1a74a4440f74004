package app.camera;

import an.l_2;

import bn.h_2;
import bn.v_2;

import uk.a_2;

/**
 * Maps an anti-banding string ("auto", "off", "50hz", "60hz") to its constant. Matching is exact
 * and case-sensitive; anything else gives null.
 */
public final class AntiBandingModeMapper extends h_2 implements l_2 {
   public static final AntiBandingModeMapper INSTANCE = new AntiBandingModeMapper();

   public AntiBandingModeMapper() {
      super(1, bn.b_2.a_2.z, null, null, null);
   }

   @Override
   public final Object b(Object o) {
      String value = (String) o;
      a0.l_2.g(value, "p1");
      switch(value) {
      case "auto":
         return a_2.a_3.z;
      case "off":
         return a_2.d_2.z;
      case "50hz":
         return a_2.b_2.z;
      case "60hz":
         return a_2.c_2.z;
      default:
         break;
      }

      return null;
   }

   @Override
   public final String e() {
      return "toAntiBandingMode";
   }

   @Override
   public final hn.c_2 f() {
      return v_2.b(xk.a_2.class);
   }

   @Override
   public final String h() {
      // JVM method descriptor: the method takes one String and returns an AntiBandingMode.
      return "toAntiBandingMode(Ljava/lang/String;)Lio/fotoapparat/parameter/AntiBandingMode;";
   }
}
