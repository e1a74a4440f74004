/*
 * Provides the single SyncHandler instance set up for the REFLEX_VOX2 device model with its own
 * tag string; the nested Companion holds no members.
 */
package app.sync;

import app.core.model.DeviceModel;

public final class ReflexVox2Helper extends SyncHandler {
   public static final ReflexVox2Helper.Companion companion = new ReflexVox2Helper.Companion();
   public static final ReflexVox2Helper instance = new ReflexVox2Helper();

   public ReflexVox2Helper() {
      super(DeviceModel.REFLEX_VOX2, "ReflexVox2Helper.class");
   }

   public static final class Companion {
   }
}
