/*
 * Runs when a transport subchannel's backoff ends. It clears the pending backoff task, logs,
 * switches the subchannel to CONNECTING and starts a new transport, in that order.
 */
package grpc.connection;

import io.grpc.ChannelLogger;
import io.grpc.ConnectivityState;

public final class ReconnectAfterBackoff implements Runnable {
  public final TransportSubchannel subchannel;

  @Override
  public void run() {
    TransportSubchannel subchannel = this.subchannel;
    // Cleared first because this task is the one now running, so the subchannel no longer holds it
    // as pending.
    subchannel.backoffTask = null;
    subchannel.logger.log(ChannelLogger.ChannelLogLevel.INFO, "CONNECTING after backoff");
    // The state is set to CONNECTING before the transport starts, so listeners see CONNECTING
    // first.
    TransportSubchannel.updateState(this.subchannel, ConnectivityState.CONNECTING);
    TransportSubchannel.startNewTransport(this.subchannel);
  }

  public ReconnectAfterBackoff(TransportSubchannel subchannel) {
    this.subchannel = subchannel;
  }
}
