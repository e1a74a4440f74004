/*
 * Protobuf-lite message holding only a repeated list of VideoProfile messages. addVideoProfile
 * appends to that list, first replacing the shared empty list with a mutable copy. A default
 * instance is registered at class load; newBuilder and dynamicMethod start from it.
 */
package media.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

public final class VideoProfileList extends GeneratedMessageLite<VideoProfileList, VideoProfileListBuilder> implements MessageLiteOrBuilder {
   private static final VideoProfileList defaultInstance = new VideoProfileList();
   /**
    * No presence bits: the list alone carries the state, and it starts empty.
    */
   private Internal.ProtobufList<VideoProfile> videoProfiles;

   public static VideoProfileList getDefaultInstance() {
      return defaultInstance;
   }

   public VideoProfileList() {
      // The list starts empty and unmodifiable, so the first addVideoProfile always copies it.
      this.videoProfiles = emptyProtobufList();
   }

   /**
    * The profile is appended as given; this method has no null check of its own.
    */
   public static void addVideoProfile(VideoProfileList list, VideoProfile profile) {
      // Copies the list into a larger mutable one when it is still immutable.
      if (!list.videoProfiles.isModifiable()) {
         int size = list.videoProfiles.size();
         // From empty the capacity becomes 10; an unmodifiable list of 3 profiles becomes a
         // mutable copy with capacity 6.
         list.videoProfiles = list.videoProfiles.mutableCopyWithCapacity(size == 0 ? 10 : size + size);
      }

      // Appends in order, so profiles keep the order in which they were added.
      list.videoProfiles.add(profile);
   }

   public static VideoProfileListBuilder newBuilder() {
      return (VideoProfileListBuilder)defaultInstance.createBuilder();
   }

   static {
      GeneratedMessageLite.registerDefaultInstance(VideoProfileList.class, defaultInstance);
   }

   // Answers the base class's requests by index: message info, new instance, new builder or the default instance.
   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object argument, Object unused) {
      switch(method.ordinal()) {
         case 0:
            return (byte) 1;
         case 1:
         default:
            return null;
         case 2:
            // VideoProfile.class is passed to the runtime as the element type of the repeated
            // field.
            Object[] objects = new Object[]{"", VideoProfile.class};
            return newMessageInfo(defaultInstance, "", objects);
         case 3:
            return new VideoProfileList();
         case 4:
            // The null argument only picks the builder's tagged constructor, which delegates to
            // the no-argument one.
            return new VideoProfileListBuilder(null);
         case 5:
            return defaultInstance;
      }
   }
}
