/*
 * Protobuf-lite message for video settings. The constructor sets numeric defaults and an empty
 * weights list. The static setters store the source bytes and a VideoProfileList, each ORing a
 * flag bit into presenceBits. A default instance is registered at class load, and newBuilder and
 * dynamicMethod build on it.
 */
package media.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.MessageLite;

public final class VideoConfig extends GeneratedMessageLite<VideoConfig, VideoConfigBuilder> implements MessageLiteOrBuilder {
   private static final VideoConfig defaultInstance = new VideoConfig();
   /**
    * setSource sets bit 2 and setProfiles sets bit 32.
    */
   private int presenceBits;
   private String label;
   private ByteString source;
   private int frameRate;
   private float smoothing;
   private float tolerance;
   private Internal.FloatList weights;
   private int mode;
   private int minWidth;
   private int maxDepth;
   private int minDepth;
   private MessageLite tuning;
   private VideoProfileList profiles;

   public static VideoConfig getDefaultInstance() {
      return defaultInstance;
   }

   /**
    * Defaults: frameRate is 10, smoothing is 0.5, tolerance is 0.05, mode is 1, minWidth is 320,
    * maxDepth is 4 and minDepth is 2. tuning and profiles are left null, and presenceBits is 0.
    */
   public VideoConfig() {
      this.label = "";
      this.source = ByteString.EMPTY;
      this.frameRate = 10;
      this.smoothing = 0.5F;
      this.tolerance = 0.05F;
      this.weights = emptyFloatList();
      this.mode = 1;
      this.minWidth = 320;
      this.maxDepth = 4;
      this.minDepth = 2;
   }

   public static void setSource(VideoConfig config, ByteString source) {
      // getClass throws NullPointerException on a null source before bit 2 or the field changes.
      source.getClass();
      config.presenceBits |= 2;
      config.source = source;
   }

   public static void setProfiles(VideoConfig config, VideoProfileList profiles) {
      // setProfiles has no null check, unlike setSource: a null profiles is stored and bit 32 is
      // still set.
      config.profiles = profiles;
      config.presenceBits |= 32;
   }

   public static VideoConfigBuilder newBuilder() {
      return (VideoConfigBuilder)defaultInstance.createBuilder();
   }

   static {
      // Registers the instance built by the field initialiser above, which has already run.
      GeneratedMessageLite.registerDefaultInstance(VideoConfig.class, defaultInstance);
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
            Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", ""};
            return newMessageInfo(defaultInstance, "", objects);
         case 3:
            return new VideoConfig();
         case 4:
            return new VideoConfigBuilder(null);
         case 5:
            return defaultInstance;
      }
   }
}
