package media.config;

import ma.b2_2;
import ma.j2_2;
import ma.j3_2;
import ma.s3_2;
import ma.t3_2;

public final class VideoProfileList extends b2_2<VideoProfileList, VideoProfileListBuilder> implements j3_2 {
   private static final VideoProfileList defaultInstance = new VideoProfileList();
   private j2_2<VideoProfile> videoProfiles;

   public static VideoProfileList getDefaultInstance() {
      return defaultInstance;
   }

   public VideoProfileList() {
      this.videoProfiles = s3_2.C;
   }

   public static void addVideoProfile(VideoProfileList list, VideoProfile profile) {
      // Copies the list into a larger mutable one when it is still immutable.
      if (!list.videoProfiles.b()) {
         int size = list.videoProfiles.size();
         list.videoProfiles = list.videoProfiles.h(size == 0 ? 10 : size + size);
      }

      list.videoProfiles.add(profile);
   }

   public static VideoProfileListBuilder newBuilder() {
      return (VideoProfileListBuilder)defaultInstance.i();
   }

   static {
      b2_2.o(VideoProfileList.class, defaultInstance);
   }

   // Answers the base class's requests by index: message info, new instance, new builder or the default instance.
   @Override
   public final Object q(int method, Object argument) {
      switch(method - 1) {
         case 0:
            return (byte) 1;
         case 1:
         default:
            return null;
         case 2:
            Object[] objects = new Object[]{"", VideoProfile.class};
            return new t3_2(defaultInstance, "", objects);
         case 3:
            return new VideoProfileList();
         case 4:
            return new VideoProfileListBuilder(null);
         case 5:
            return defaultInstance;
      }
   }
}
