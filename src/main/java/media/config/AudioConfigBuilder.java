package media.config;

import common.BuilderToken;

import ma.x1;

public final class AudioConfigBuilder extends x1<AudioConfig, AudioConfigBuilder> {
   public AudioConfigBuilder() {
      super(AudioConfig.getDefaultInstance());
   }

   // The argument is unused; it only selects this constructor.
   public AudioConfigBuilder(BuilderToken tag) {
      this();
   }
}
