package media.config;

import app.util.AppUtils;

import ma.x1;

public final class VideoProfileBuilder extends x1<VideoProfile, VideoProfileBuilder> {
   public VideoProfileBuilder() {
      super(VideoProfile.getDefaultInstance());
   }

   // The argument is unused; it only selects this constructor.
   public VideoProfileBuilder(AppUtils tag) {
      this();
   }
}
