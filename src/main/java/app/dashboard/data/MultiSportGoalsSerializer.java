/*
 * Converts MultiSportGoal protobuf messages to and from DataStore's byte streams and gives the
 * multi-sport goal store the message's default instance as its default. Reads and writes complete
 * without suspending. A parse failure is wrapped once with a fixed message and then thrown
 * unchecked.
 */
package app.dashboard.data;

import app.fitness.MultiSportGoal;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class MultiSportGoalsSerializer implements androidx.datastore.core.Serializer {
   /**
    * Static initializers run in text order, so INSTANCE exists before the block below sets
    * defaultMessage; if the constructor read defaultMessage it would see null.
    */
   public static final MultiSportGoalsSerializer INSTANCE = new MultiSportGoalsSerializer();
   static {
      MultiSportGoal defaultInstance = MultiSportGoal.getDefaultInstance();
      defaultMessage = defaultInstance;
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The same exception object is thrown; T is erased, so nothing is wrapped or converted.
      throw (T) thrown;
   }

   @Override
   public Object getDefaultValue() {
      return defaultMessage;
   }

   @Override
   public Object readFrom(InputStream paramInputStream, kotlin.coroutines.Continuation continuation) {
      try {
         try {
            // Reads the stream to its end; an empty file yields a message with every field unset.
            return MultiSportGoal.parseFrom(paramInputStream);
         } catch (IOException e) {
            // Keeps the parser's exception as the cause of the new one.
            throw new IOException("Cannot read proto.", e);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public Object writeTo(Object paramObject, OutputStream paramOutputStream, kotlin.coroutines.Continuation continuation) {
      // A value of any other type fails the cast before anything is written.
      try {
      ((MultiSportGoal) paramObject).writeTo(paramOutputStream);
      } catch (IOException e) {
         throw rethrow(e);
      }
      // Returned as the suspend result; the continuation is never used.
      return kotlin.Unit.INSTANCE;
   }

   public static final MultiSportGoal defaultMessage;

}
