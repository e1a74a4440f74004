package media.config;

import ma.b2_2;
import ma.g2_2;
import ma.j3_2;
import ma.t3_2;
import ma.v1_2;
import ma.z0_2;

public final class VideoProfile extends b2_2<VideoProfile, VideoProfileBuilder> implements j3_2 {
   private static final VideoProfile defaultInstance = new VideoProfile();
   private int presenceBits;
   private int width;
   private int height;
   private int bitrate;
   private int depth;
   private g2_2 brightnessSamples;
   private g2_2 contrastSamples;

   public static VideoProfile getDefaultInstance() {
      return defaultInstance;
   }

   public VideoProfile() {
      this.brightnessSamples = v1_2.C;
      this.contrastSamples = v1_2.C;
   }

   public static void setWidth(VideoProfile profile, int width) {
      profile.presenceBits |= 1;
      profile.width = width;
   }

   public static void setHeight(VideoProfile profile, int height) {
      profile.presenceBits |= 2;
      profile.height = height;
   }

   public static void addBrightness(VideoProfile profile, float brightness) {
      // Copies the list into a larger mutable one when it is still immutable.
      if (!((z0_2)profile.brightnessSamples).z_3) {
         int size = ((v1_2)profile.brightnessSamples).B;
         profile.brightnessSamples = ((v1_2)profile.brightnessSamples).h(size == 0 ? 10 : size + size);
      }

      ((v1_2)profile.brightnessSamples).g(brightness);
   }

   public static void addContrast(VideoProfile profile, float contrast) {
      if (!((z0_2)profile.contrastSamples).z_3) {
         int size = ((v1_2)profile.contrastSamples).B;
         profile.contrastSamples = ((v1_2)profile.contrastSamples).h(size == 0 ? 10 : size + size);
      }

      ((v1_2)profile.contrastSamples).g(contrast);
   }

   public static VideoProfileBuilder newBuilder() {
      return (VideoProfileBuilder)defaultInstance.i();
   }

   static {
      b2_2.o(VideoProfile.class, defaultInstance);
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
            Object[] objects = new Object[]{"", "", "", "", "", "", ""};
            return new t3_2(defaultInstance, "", objects);
         case 3:
            return new VideoProfile();
         case 4:
            return new VideoProfileBuilder(null);
         case 5:
            return defaultInstance;
      }
   }
}
