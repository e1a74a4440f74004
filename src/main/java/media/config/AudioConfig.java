package media.config;

import ma.b2_2;
import ma.h1_2;
import ma.j3_2;
import ma.t3_2;

public final class AudioConfig extends b2_2<AudioConfig, AudioConfigBuilder> implements j3_2 {
   private static final AudioConfig defaultInstance = new AudioConfig();
   private int presenceBits;
   private String language;
   private h1_2 input;
   private h1_2 output;
   private int channels;
   private float gainLow;
   private float gainHigh;
   private float attack;
   private float release;
   private String title;

   public static AudioConfig getDefaultInstance() {
      return defaultInstance;
   }

   public AudioConfig() {
      this.language = "";
      this.input = h1_2.A;
      this.title = "";
      this.output = h1_2.A;
      this.gainLow = 0.25F;
      this.gainHigh = 0.25F;
      this.attack = 0.5F;
      this.release = 0.85F;
      this.channels = 1;
   }

   public static void setInput(AudioConfig config, h1_2 input) {
      input.getClass();
      config.presenceBits |= 2;
      config.input = input;
   }

   public static void setOutput(AudioConfig config, h1_2 output) {
      output.getClass();
      config.presenceBits |= 8;
      config.output = output;
   }

   public static AudioConfigBuilder newBuilder() {
      return (AudioConfigBuilder)defaultInstance.i();
   }

   static {
      b2_2.o(AudioConfig.class, defaultInstance);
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
            Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", ""};
            return new t3_2(defaultInstance, "", objects);
         case 3:
            return new AudioConfig();
         case 4:
            return new AudioConfigBuilder(null);
         case 5:
            return defaultInstance;
      }
   }
}
