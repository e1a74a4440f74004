package grpc.connection;

/**
 * Asks the picker's subchannel to connect; PickFirstBalancer's RequestConnectionPicker hands it to
 * the helper's executor, so the request runs off the picking thread.
 */
public final class RequestConnectionRunnable implements Runnable {
  public final PickFirstBalancer.RequestConnectionPicker picker;

  public RequestConnectionRunnable(PickFirstBalancer.RequestConnectionPicker picker) {
    this.picker = picker;
  }

  @Override
  public void run() {
    picker.subchannel.requestConnection();
  }
}
