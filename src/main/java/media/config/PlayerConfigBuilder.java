package media.config;

import com.google.protobuf.GeneratedMessageLite;

import support.BuilderTag;

public final class PlayerConfigBuilder extends GeneratedMessageLite.Builder<PlayerConfig, PlayerConfigBuilder> {
   public PlayerConfigBuilder() {
      super(PlayerConfig.getDefaultInstance());
   }

   // The argument is unused; it only selects this constructor.
   public PlayerConfigBuilder(BuilderTag tag) {
      this();
   }
}
