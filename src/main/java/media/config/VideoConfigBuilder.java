package media.config;

import com.google.gson.internal.d_2;

import ma.x1;

public final class VideoConfigBuilder extends x1<VideoConfig, VideoConfigBuilder> {
   public VideoConfigBuilder() {
      super(VideoConfig.getDefaultInstance());
   }

   // The argument is unused; it only selects this constructor.
   public VideoConfigBuilder(d_2 tag) {
      this();
   }
}
