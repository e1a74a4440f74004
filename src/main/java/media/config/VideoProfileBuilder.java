package media.config;

import app.util.AppUtils;

import com.google.protobuf.GeneratedMessageLite;

public final class VideoProfileBuilder extends GeneratedMessageLite.Builder<VideoProfile, VideoProfileBuilder> {
   public VideoProfileBuilder() {
      super(VideoProfile.getDefaultInstance());
   }

   // The argument is unused; it only selects this constructor.
   public VideoProfileBuilder(AppUtils tag) {
      this();
   }
}
