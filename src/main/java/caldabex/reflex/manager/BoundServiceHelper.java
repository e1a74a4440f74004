/*
 * Ties a lifecycle owner to ReflexService: on resume it starts and binds the service, and on pause
 * it unbinds it. ServiceConnectionImpl stores the service instance and sets isBound when the
 * connection arrives, and clears both when the connection is lost; both paths report to the
 * optional ServiceStateListener. bindRequested is kept apart from isBound so that unbinding
 * depends on whether bindService was called, not on whether the connection has completed.
 */
package caldabex.reflex.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import connection.ServiceStateListener;

import caldabex.reflex.background.ReflexService;

public final class BoundServiceHelper implements LifecycleObserver {

  public final Context appContext;

  /**
   * Non-null only after onServiceConnected and until onServiceDisconnected; pause clears isBound
   * but leaves this reference as it is.
   */
  public ReflexService service;

  public final ServiceConnectionImpl connection;

  public boolean isBound;

  private boolean bindRequested;

  public ServiceStateListener listener;

  private final class ServiceConnectionImpl implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      final ReflexService.LocalBinder binder = (ReflexService.LocalBinder) service;
      // Reaches the service object directly through ReflexService.LocalBinder rather than through
      // an interface.
      BoundServiceHelper.this.service = binder.getService();
      BoundServiceHelper.this.isBound = true;
      ServiceStateListener stateListener = BoundServiceHelper.this.listener;
      if (stateListener != null) {
        stateListener.onConnected();
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      // The listener is told about the loss before service is nulled, so it can still read the old
      // reference.
      ServiceStateListener stateListener = BoundServiceHelper.this.listener;
      if (stateListener != null) {
        stateListener.onDisconnected();
      }
      BoundServiceHelper.this.isBound = false;
      BoundServiceHelper.this.service = null;
    }
  }

  public BoundServiceHelper(Context context) {
    this.appContext = context;
    this.connection = new BoundServiceHelper.ServiceConnectionImpl();
  }

  /** The listener under the name the daily optimizer screen sets it by. */
  public final ServiceStateListener getConnectionListener() {
    return listener;
  }

  public final void setConnectionListener(ServiceStateListener listener) {
    this.listener = listener;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public final void resume() {
    Intent serviceIntent = new Intent(this.appContext, ReflexService.class);
    // Starting the service before binding keeps it running after pause unbinds, until it is
    // stopped explicitly.
    this.appContext.startService(serviceIntent);
    // Flag value 1 is Context.BIND_AUTO_CREATE, so binding creates the service if it is not
    // already running.
    this.appContext.bindService(serviceIntent, this.connection, 1);
    this.bindRequested = true;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public final void pause() {
    // isBound turns true only in onServiceConnected, so the listener is told only for a
    // connection that has connected; the binding made in resume is always released.
    if (this.isBound) {
      ServiceStateListener stateListener = this.listener;
      if (stateListener != null) {
        stateListener.onDisconnected();
      }
      this.isBound = false;
    }
    if (this.bindRequested) {
      this.bindRequested = false;
      this.appContext.unbindService(this.connection);
    }
  }
}
