package media.config;

import ma.b2_2;
import ma.g2_2;
import ma.h1_2;
import ma.j3_2;
import ma.s4_2;
import ma.t3_2;
import ma.v1_2;

public final class VideoConfig extends b2_2<VideoConfig, VideoConfigBuilder> implements j3_2 {
   private static final VideoConfig defaultInstance = new VideoConfig();
   private int presenceBits;
   private String label;
   private h1_2 source;
   private int frameRate;
   private float smoothing;
   private float tolerance;
   private g2_2 weights;
   private int mode;
   private int minWidth;
   private int maxDepth;
   private int minDepth;
   private s4_2 tuning;
   private VideoProfileList profiles;

   public static VideoConfig getDefaultInstance() {
      return defaultInstance;
   }

   public VideoConfig() {
      this.label = "";
      this.source = h1_2.A;
      this.frameRate = 10;
      this.smoothing = 0.5F;
      this.tolerance = 0.05F;
      this.weights = v1_2.C;
      this.mode = 1;
      this.minWidth = 320;
      this.maxDepth = 4;
      this.minDepth = 2;
   }

   public static void setSource(VideoConfig config, h1_2 source) {
      source.getClass();
      config.presenceBits |= 2;
      config.source = source;
   }

   public static void setProfiles(VideoConfig config, VideoProfileList profiles) {
      config.profiles = profiles;
      config.presenceBits |= 32;
   }

   public static VideoConfigBuilder newBuilder() {
      return (VideoConfigBuilder)defaultInstance.i();
   }

   static {
      b2_2.o(VideoConfig.class, defaultInstance);
   }

   // Answers the base class's requests by index: message info, new instance, new builder or the default instance.
   @Override
   public final Object q(int method, Object argument) {
      switch(method - 1) {
         case 0:
            return (byte) 1;
         case 1:
         default:
            return null;
         case 2:
            Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", ""};
            return new t3_2(defaultInstance, "", objects);
         case 3:
            return new VideoConfig();
         case 4:
            return new VideoConfigBuilder(null);
         case 5:
            return defaultInstance;
      }
   }
}
