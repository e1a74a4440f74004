package media.config;

import common.BuilderToken;

import com.google.protobuf.GeneratedMessageLite;

public final class AudioConfigBuilder extends GeneratedMessageLite.Builder<AudioConfig, AudioConfigBuilder> {
   public AudioConfigBuilder() {
      super(AudioConfig.getDefaultInstance());
   }

   // The argument is unused; it only selects this constructor.
   public AudioConfigBuilder(BuilderToken tag) {
      this();
   }
}
