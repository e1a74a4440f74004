/*
 * Holds the process-wide Application in a static field and, as a ValueSupplier, answers get() with
 * the current value of the shared Scheduler.
 */
package app.dispatch;

import android.app.Application;

import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;
import app.flags.Scheduler;

public final class AppContext implements ValueSupplier {

  public static Application application;

  public static final AppContext INSTANCE = new AppContext();

  @Override
  public Object get() {
    ConfigKey<Long> configKey = ConfigKeys.longKey;
    return Scheduler.INSTANCE.get().getValue();
  }
}
