package media.config;

import ma.b2_2;
import ma.j3_2;
import ma.t3_2;

public final class PlayerConfig extends b2_2<PlayerConfig, PlayerConfigBuilder> implements j3_2 {
   private static final PlayerConfig defaultInstance = new PlayerConfig();
   private int presenceBits;
   private VideoConfig video;
   private AudioConfig audio;

   public static PlayerConfig getDefaultInstance() {
      return defaultInstance;
   }

   public PlayerConfig() {
   }

   public static void setVideo(PlayerConfig config, VideoConfig video) {
      video.getClass();
      config.video = video;
      config.presenceBits |= 1;
   }

   public static void setAudio(PlayerConfig config, AudioConfig audio) {
      audio.getClass();
      config.audio = audio;
      config.presenceBits |= 2;
   }

   public static PlayerConfigBuilder newBuilder() {
      return (PlayerConfigBuilder)defaultInstance.i();
   }

   static {
      b2_2.o(PlayerConfig.class, defaultInstance);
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
            Object[] objects = new Object[]{"", "", ""};
            return new t3_2(defaultInstance, "", objects);
         case 3:
            return new PlayerConfig();
         case 4:
            return new PlayerConfigBuilder(null);
         case 5:
            return defaultInstance;
      }
   }
}
