/*
 * Holds one MultiSportSummaryViewModel built from AppContext.application. The holder creates it
 * lazily on first use of InstanceHolder.INSTANCE, so the application must be set before that.
 */
package app.dispatch;

import android.app.Application;

public final class ServiceLocator {

  public final MultiSportSummaryViewModel repository;

  public ServiceLocator() {
    Application application = AppContext.application;
    repository = new MultiSportSummaryViewModel(application);
  }

  public static final class InstanceHolder {

    public static final ServiceLocator INSTANCE = new ServiceLocator();
  }
}
