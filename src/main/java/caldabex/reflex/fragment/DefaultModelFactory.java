/*
 * A stateless zero-argument function whose each invoke builds a fresh HeartRateZones; its single
 * INSTANCE feeds MultiSportListFragment's static lazy.
 */
package caldabex.reflex.fragment;

import kotlin.jvm.functions.Function0;

import app.media.HeartRateZones;

import kotlin.jvm.internal.Lambda;

public final class DefaultModelFactory extends Lambda implements Function0 {
   public static final DefaultModelFactory INSTANCE = new DefaultModelFactory();

   public DefaultModelFactory() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return new HeartRateZones();
   }
}
