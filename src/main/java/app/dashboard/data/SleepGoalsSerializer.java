/*
 * Converts SleepGoal protobuf messages to and from DataStore's byte streams and supplies the value
 * the sleep goal store reports when its file is missing. Reads and writes finish without
 * suspending. A parse failure is wrapped once with a fixed message and then thrown unchecked
 * through rethrow.
 */
package app.dashboard.data;

import app.fitness.SleepGoal;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes one SleepGoal message. getDefaultValue() always returns the default instance set in the
 * static block.
 */
public final class SleepGoalsSerializer implements androidx.datastore.core.Serializer {

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(final Throwable ex) throws T {
      // T is erased to Throwable, so the exact exception object is thrown unwrapped; the return
      // type only allows the throw rethrow(...) form.
      throw (T) ex;
   }

   @Override
   public final Object getDefaultValue() {
      return defaultMessage;
   }

   @Override
   public Object readFrom(InputStream paramInputStream, kotlin.coroutines.Continuation continuation) {
      try {
         try {
            // Consumes the whole stream; an empty file parses to a message with every field unset.
            return SleepGoal.parseFrom(paramInputStream);
         } catch (IOException e) {
            // The parser's exception is kept as the cause.
            throw new IOException("Cannot read proto.", e);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public Object writeTo(Object paramObject, OutputStream paramOutputStream, kotlin.coroutines.Continuation continuation) {
      // Any value that is not a SleepGoal fails the cast before a byte is written.
      try {
      ((SleepGoal) paramObject).writeTo(paramOutputStream);
      } catch (IOException e) {
         throw rethrow(e);
      }
      // Unit is the suspend result; nothing suspends, so the continuation is unused.
      return kotlin.Unit.INSTANCE;
   }

   public static final SleepGoalsSerializer INSTANCE;
   public static final SleepGoal defaultMessage;
   static {
      SleepGoalsSerializer serializer = new SleepGoalsSerializer();
      INSTANCE = serializer;
      // This default has every field unset.
      SleepGoal defaultInstance = SleepGoal.getDefaultInstance();
      defaultMessage = defaultInstance;
   }

}
