/*
 * Protobuf-lite message with ten fields. The constructor gives several numeric fields non-zero
 * defaults. The static setters fill the two byte fields, each recording a flag bit in
 * presenceBits. The static block registers one shared default instance, which getDefaultInstance
 * returns, newBuilder starts from and dynamicMethod hands to the runtime.
 */
package media.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AudioConfig extends GeneratedMessageLite<AudioConfig, AudioConfigBuilder> implements MessageLiteOrBuilder {
   /**
    * Created when the class is initialised; the static block below then registers this same
    * object.
    */
   private static final AudioConfig defaultInstance = new AudioConfig();
   /**
    * setInput sets bit 2 and setOutput sets bit 8 here; each setter ORs in its own bit, so the
    * others keep their values.
    */
   private int presenceBits;
   private String language;
   private ByteString input;
   private ByteString output;
   private int channels;
   private float gainLow;
   private float gainHigh;
   private float attack;
   private float release;
   private String title;

   public static AudioConfig getDefaultInstance() {
      return defaultInstance;
   }

   /**
    * Defaults: gainLow and gainHigh are 0.25, attack is 0.5, release is 0.85 and channels is 1.
    * Both ByteString fields start as ByteString.EMPTY rather than null.
    */
   public AudioConfig() {
      this.language = "";
      this.input = ByteString.EMPTY;
      this.title = "";
      this.output = ByteString.EMPTY;
      this.gainLow = 0.25F;
      this.gainHigh = 0.25F;
      this.attack = 0.5F;
      this.release = 0.85F;
      this.channels = 1;
   }

   public static void setInput(AudioConfig config, ByteString input) {
      // getClass throws NullPointerException on a null input before anything is changed, so a
      // failed call leaves presenceBits and input as they were.
      input.getClass();
      // With presenceBits at 8 (output set), this gives 10, so both bits are set.
      config.presenceBits |= 2;
      config.input = input;
   }

   public static void setOutput(AudioConfig config, ByteString output) {
      output.getClass();
      config.presenceBits |= 8;
      config.output = output;
   }

   public static AudioConfigBuilder newBuilder() {
      return (AudioConfigBuilder)defaultInstance.createBuilder();
   }

   static {
      // Static initialisers run in text order, so defaultInstance is already built when it is
      // registered here.
      GeneratedMessageLite.registerDefaultInstance(AudioConfig.class, defaultInstance);
   }

   // Answers the base class's requests by index: message info, new instance, new builder or the default instance.
   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object argument, Object unused) {
      switch(method.ordinal()) {
         case 0:
            // Ordinal 0 always answers 1. Ordinal 1 and any ordinal above 5 fall to the null
            // branch.
            return (byte) 1;
         case 1:
         default:
            return null;
         case 2:
            Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", ""};
            return newMessageInfo(defaultInstance, "", objects);
         case 3:
            return new AudioConfig();
         case 4:
            return new AudioConfigBuilder(null);
         case 5:
            return defaultInstance;
      }
   }
}
