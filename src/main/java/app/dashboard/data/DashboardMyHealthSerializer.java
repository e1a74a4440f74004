/*
 * Converts between the DashboardMyHealth protobuf message and the byte streams that DataStore
 * reads and writes, and supplies the value DataStore reports when a store's file does not exist
 * yet. readFrom and writeTo finish without suspending and pass I/O failures through unchanged,
 * except that read failures get one wrapper with a fixed message.
 */
package app.dashboard.data;

import app.fitness.DashboardMyHealth;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes one DashboardMyHealth message. Eight dashboard stores share this one instance,
 * and getDefaultValue() always returns the same default.
 */
public final class DashboardMyHealthSerializer implements androidx.datastore.core.Serializer {

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(final Throwable ex) throws T {
      // T is erased to Throwable, so the very exception object passed in is thrown with no
      // wrapping; the RuntimeException return type only lets callers write throw rethrow(...).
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
            // parseFrom consumes the whole stream; an empty file parses to a message with every
            // field unset.
            return DashboardMyHealth.parseFrom(paramInputStream);
         } catch (IOException e) {
            // The parser's exception stays as the cause, and the outer catch sends this wrapper on
            // unchecked.
            throw new IOException("Cannot read proto.", e);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public Object writeTo(Object paramObject, OutputStream paramOutputStream, kotlin.coroutines.Continuation continuation) {
      // Any value that is not a DashboardMyHealth fails the cast with ClassCastException before a
      // byte is written.
      try {
      ((DashboardMyHealth) paramObject).writeTo(paramOutputStream);
      } catch (IOException e) {
         throw rethrow(e);
      }
      // Unit is the suspend function's result; the continuation goes unused because nothing here
      // suspends.
      return kotlin.Unit.INSTANCE;
   }

   public static final DashboardMyHealthSerializer INSTANCE;
   public static final DashboardMyHealth defaultMessage;
   static {
      DashboardMyHealthSerializer serializer = new DashboardMyHealthSerializer();
      INSTANCE = serializer;
      // The default instance has every field unset, which is what a store with no file reports.
      DashboardMyHealth defaultInstance = DashboardMyHealth.getDefaultInstance();
      defaultMessage = defaultInstance;
   }

}
