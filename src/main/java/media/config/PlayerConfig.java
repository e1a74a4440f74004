/*
 * Protobuf-lite message that groups one VideoConfig and one AudioConfig. Each static setter
 * rejects null, stores the message and marks its own bit in presenceBits. A shared default
 * instance is registered at class load; newBuilder and dynamicMethod both work from it.
 */
package media.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PlayerConfig extends GeneratedMessageLite<PlayerConfig, PlayerConfigBuilder> implements MessageLiteOrBuilder {
   private static final PlayerConfig defaultInstance = new PlayerConfig();
   /**
    * Bit 1 is set by setVideo and bit 2 by setAudio, so once both have been called the value is 3.
    */
   private int presenceBits;
   private VideoConfig video;
   private AudioConfig audio;

   public static PlayerConfig getDefaultInstance() {
      return defaultInstance;
   }

   /**
    * Leaves video and audio null and presenceBits at 0 until a setter runs.
    */
   public PlayerConfig() {
   }

   public static void setVideo(PlayerConfig config, VideoConfig video) {
      // Throws NullPointerException on a null video, before either the field or the bit changes.
      video.getClass();
      config.video = video;
      config.presenceBits |= 1;
   }

   public static void setAudio(PlayerConfig config, AudioConfig audio) {
      // The same null check as in setVideo; after it passes, the field is stored and bit 2 is ORed
      // in.
      audio.getClass();
      config.audio = audio;
      config.presenceBits |= 2;
   }

   public static PlayerConfigBuilder newBuilder() {
      return (PlayerConfigBuilder)defaultInstance.createBuilder();
   }

   static {
      // Runs after the defaultInstance field initialiser, so a fully built instance is registered.
      GeneratedMessageLite.registerDefaultInstance(PlayerConfig.class, defaultInstance);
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
            Object[] objects = new Object[]{"", "", ""};
            return newMessageInfo(defaultInstance, "", objects);
         case 3:
            return new PlayerConfig();
         case 4:
            return new PlayerConfigBuilder(null);
         case 5:
            return defaultInstance;
      }
   }
}
