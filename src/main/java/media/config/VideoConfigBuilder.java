package media.config;

import common.BuilderToken;

import com.google.protobuf.GeneratedMessageLite;

public final class VideoConfigBuilder extends GeneratedMessageLite.Builder<VideoConfig, VideoConfigBuilder> {
   public VideoConfigBuilder() {
      super(VideoConfig.getDefaultInstance());
   }

   // The argument is unused; it only selects this constructor.
   public VideoConfigBuilder(BuilderToken tag) {
      this();
   }
}
