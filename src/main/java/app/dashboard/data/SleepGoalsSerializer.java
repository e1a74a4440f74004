package app.dashboard.data;

import app.fitness.SleepGoal;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes one SleepGoal message. a() always returns the default instance set in the
 * static block.
 */
public final class SleepGoalsSerializer implements w1.m_2 {

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(final Throwable ex) throws T {
      throw (T) ex;
   }

   @Override
   public final Object a() {
      return defaultMessage;
   }

   @Override
   public Object b(InputStream paramInputStream) {
      // A parse IOException is wrapped with context. It, and any other throwable, leaves
      // undeclared through rethrow, which never returns.
      try {
         try {
            return SleepGoal.parseFrom(paramInputStream);
         } catch (IOException e) {
            throw new IOException("Cannot read proto.", e);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void c(Object paramObject, OutputStream paramOutputStream) throws IOException {
      ((SleepGoal) paramObject).j(paramOutputStream);
   }

   public static final SleepGoalsSerializer INSTANCE;
   public static final SleepGoal defaultMessage;
   static {
      SleepGoalsSerializer serializer = new SleepGoalsSerializer();
      INSTANCE = serializer;
      SleepGoal defaultInstance = SleepGoal.getDefaultInstance();
      defaultMessage = defaultInstance;
   }

}
