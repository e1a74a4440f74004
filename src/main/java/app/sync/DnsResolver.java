/*
 * Collects several unrelated helpers: an okhttp3 Dns lookup backed by InetAddress, a Result
 * listener that stores a Status2 status through DecisionPrefs.setTimeSet, a runner for undelivered
 * coroutine element handlers, a positive-value check and three fixed attribute id arrays. The
 * methods share no state; each works only on its arguments and the statics it names.
 */
package app.sync;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import app.dashboard.data.DecisionPrefs;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;
import com.titan.smartworld.R;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public final class DnsResolver implements ResultListener, okhttp3.Dns {
   public static final int[] attrsName = new int[]{android.R.attr.name, R.attr.action, R.attr.data, R.attr.dataPattern, R.attr.targetPackage};
   public static final int[] navGraphAttrs = new int[]{R.attr.navGraph};
   public static final int[] graphAttrs = new int[]{R.attr.graph};

   @Override
   public List lookup(String hostname) {
      try {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostname, "hostname");
         try {
            // A NullPointerException from the platform lookup is reported as an
            // UnknownHostException carrying it as cause, the exception type okhttp3 expects from
            // Dns.
            InetAddress[] addresses = InetAddress.getAllByName(hostname);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(addresses, "InetAddress.getAllByName(hostname)");
            return ArraysKt.toList(addresses);
         } catch (NullPointerException e) {
            Throwable error = new UnknownHostException(Intrinsics.stringPlus("Broken system behaviour for dns lookup of ", hostname));
            error.initCause(e);
            throw error;
         }
      } catch (Throwable thrown) {
         // rethrow lets any caught throwable, checked ones included, leave lookup unchanged
         // although lookup declares none.
         throw rethrow(thrown);
      }
   }

   @Override
   public void onResult(Result result) {
      if (result instanceof Result.Status2) {
         DecisionPrefs.INSTANCE.setTimeSet(((Result.Status2) result).status);
      } else {
         boolean success = result instanceof Result.Success;
      }
   }

   /**
    * Runs handler on element and merges any failure into exception. With no prior exception, or
    * one caused by the same throwable, a new UndeliveredElementException wrapping the failure is
    * returned; otherwise the failure is added to exception as suppressed and exception is
    * returned. If the handler succeeds, exception comes back as given, possibly null.
    */
   public static final kotlinx.coroutines.internal.UndeliveredElementException handleUndelivered(kotlin.jvm.functions.Function1 handler, Object element, kotlinx.coroutines.internal.UndeliveredElementException exception) {
      try {
         handler.invoke(element);
      } catch (Throwable e) {
         if (exception == null || exception.getCause() == e) {
            return new kotlinx.coroutines.internal.UndeliveredElementException(kotlin.jvm.internal.Intrinsics.stringPlus("Exception in undelivered element handler for ", element), e);
         }
         CommonUtils.addSuppressed(exception, e);
      }

      return exception;
   }

   public static int requirePositive(int value, String name) {
      if (value <= 0) {
         throw new IllegalArgumentException(name + " > 0 required but it was " + value);
      }
      return value;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
