/*
 * Protobuf-lite message for one video profile: four ints and two growable float lists. setWidth
 * and setHeight store their value and mark bit 1 or bit 2. The two add methods copy their list
 * into a mutable one before the first append, then append in place. A default instance is
 * registered at class load for newBuilder and dynamicMethod.
 */
package media.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

public final class VideoProfile extends GeneratedMessageLite<VideoProfile, VideoProfileBuilder> implements MessageLiteOrBuilder {
   private static final VideoProfile defaultInstance = new VideoProfile();
   /**
    * Bit 1 is set by setWidth and bit 2 by setHeight.
    */
   private int presenceBits;
   private int width;
   private int height;
   private int bitrate;
   private int depth;
   /**
    * Starts as the library's empty list and is replaced by a mutable copy on the first
    * addBrightness.
    */
   private Internal.FloatList brightnessSamples;
   private Internal.FloatList contrastSamples;

   public static VideoProfile getDefaultInstance() {
      return defaultInstance;
   }

   /**
    * Both sample lists start empty and unmodifiable, so the first add on each one always takes the
    * copy branch.
    */
   public VideoProfile() {
      this.brightnessSamples = emptyFloatList();
      this.contrastSamples = emptyFloatList();
   }

   /**
    * No range check: any int, including zero or a negative value, is stored and marks bit 1.
    */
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
      if (!profile.brightnessSamples.isModifiable()) {
         int size = profile.brightnessSamples.size();
         // An empty list gets capacity 10; an unmodifiable list of 6 gets capacity 12, twice its
         // size, with its 6 values copied.
         profile.brightnessSamples = profile.brightnessSamples.mutableCopyWithCapacity(size == 0 ? 10 : size + size);
      }

      // After the copy, isModifiable is true, so later calls skip straight to this append.
      profile.brightnessSamples.addFloat(brightness);
   }

   public static void addContrast(VideoProfile profile, float contrast) {
      // Grows the same way as addBrightness: 0 becomes capacity 10, and size n becomes 2n.
      if (!profile.contrastSamples.isModifiable()) {
         int size = profile.contrastSamples.size();
         profile.contrastSamples = profile.contrastSamples.mutableCopyWithCapacity(size == 0 ? 10 : size + size);
      }

      profile.contrastSamples.addFloat(contrast);
   }

   public static VideoProfileBuilder newBuilder() {
      return (VideoProfileBuilder)defaultInstance.createBuilder();
   }

   static {
      GeneratedMessageLite.registerDefaultInstance(VideoProfile.class, defaultInstance);
   }

   // Answers the base class's requests by index: message info, new instance, new builder or the default instance.
   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object argument, Object unused) {
      // Ordinal 0 answers 1; ordinal 1 and any ordinal above 5 return null.
      switch(method.ordinal()) {
         case 0:
            return (byte) 1;
         case 1:
         default:
            return null;
         case 2:
            Object[] objects = new Object[]{"", "", "", "", "", "", ""};
            return newMessageInfo(defaultInstance, "", objects);
         case 3:
            return new VideoProfile();
         case 4:
            return new VideoProfileBuilder(null);
         case 5:
            return defaultInstance;
      }
   }
}
