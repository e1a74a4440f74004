package media.config;

import crop.CropOptionsFactory;

import ma.x1;

public final class VideoProfileListBuilder extends x1<VideoProfileList, VideoProfileListBuilder> {
   public VideoProfileListBuilder() {
      super(VideoProfileList.getDefaultInstance());
   }

   // The argument is unused; it only selects this constructor.
   public VideoProfileListBuilder(CropOptionsFactory tag) {
      this();
   }
}
