package media.config;

import ma.x1;

import support.BuilderTag;

public final class PlayerConfigBuilder extends x1<PlayerConfig, PlayerConfigBuilder> {
   public PlayerConfigBuilder() {
      super(PlayerConfig.getDefaultInstance());
   }

   // The argument is unused; it only selects this constructor.
   public PlayerConfigBuilder(BuilderTag tag) {
      this();
   }
}
