package media.config;

import crop.CropOptionsFactory;

import com.google.protobuf.GeneratedMessageLite;

public final class VideoProfileListBuilder extends GeneratedMessageLite.Builder<VideoProfileList, VideoProfileListBuilder> {
   public VideoProfileListBuilder() {
      super(VideoProfileList.getDefaultInstance());
   }

   // The argument is unused; it only selects this constructor.
   public VideoProfileListBuilder(CropOptionsFactory tag) {
      this();
   }
}
