/*
 * Load balancer that keeps at most one subchannel covering every resolved address. The first
 * resolution creates and starts it, and later resolutions only update its addresses. Each
 * subchannel state change becomes a picker published through helper, while a resolution error
 * shuts the subchannel down and publishes an error picker.
 */
package grpc.connection;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.common.base.Preconditions;
import io.grpc.EquivalentAddressGroup;
import io.grpc.ConnectivityState;
import io.grpc.LoadBalancer;
import io.grpc.Status;
import io.grpc.ConnectivityStateInfo;
import com.google.common.base.MoreObjects;

/**
 * A {@link LoadBalancer} that provides the pick first load balancing logic.
 */
public final class PickFirstBalancer extends LoadBalancer {
  public final Helper helper;
  /**
   * Null until the first resolution and again after a resolution error. In that case the next
   * handleResolvedAddresses builds a fresh subchannel.
   */
  public Subchannel currentSubchannel;

  public PickFirstBalancer(Helper helper) {
    Preconditions.checkNotNull(helper, "helper");
    this.helper = helper;
  }

  @Override
  public void handleResolvedAddresses(ResolvedAddresses resolvedAddresses) {
    List<EquivalentAddressGroup> servers = resolvedAddresses.getAddresses();
    if (currentSubchannel == null) {
      CreateSubchannelArgs.Builder argsBuilder = CreateSubchannelArgs.newBuilder();
      argsBuilder.setAddresses(servers);
      final Subchannel subchannel = helper.createSubchannel(argsBuilder.build());
      // The listener must be attached by start before requestConnection, so the first state change
      // is observed.
      subchannel.start(new SubchannelStateListener() {
        @Override
        public void onSubchannelState(ConnectivityStateInfo stateInfo) {
          processSubchannelState(subchannel, stateInfo);
        }
      });
      currentSubchannel = subchannel;
      // Publishes CONNECTING with a picker that already returns the subchannel, before the
      // connection is even requested.
      helper.updateBalancingState(ConnectivityState.CONNECTING, new ResultPicker(PickResult.withSubchannel(subchannel)));
      subchannel.requestConnection();
    } else {
      // An existing subchannel is kept and only given the new address list.
      currentSubchannel.updateAddresses(servers);
    }
  }

  @Override
  public void handleNameResolutionError(final Status error) {
    if (currentSubchannel != null) {
      currentSubchannel.shutdown();
      currentSubchannel = null;
    }
    // Every pick now fails with the resolver's status until new addresses arrive.
    helper.updateBalancingState(ConnectivityState.TRANSIENT_FAILURE, new ResultPicker(PickResult.withError(error)));

  }

  @Override
  public void shutdown() {
    // The field is left set, so this balancer is not expected to be reused afterwards.
    if (currentSubchannel != null) {
      currentSubchannel.shutdown();
    }
  }

  /**
   * Processes state changes on the subchannel.
   */
  private final void processSubchannelState(Subchannel subchannel, ConnectivityStateInfo stateInfo) {
    ConnectivityState currentState = stateInfo.getState();
    // Ignored so that a subchannel shut down here does not publish a picker over the error picker.
    if(currentState == ConnectivityState.SHUTDOWN){
      return;
    }
    if (currentState == ConnectivityState.TRANSIENT_FAILURE || currentState == ConnectivityState.IDLE) {
      // Both failure and idle prompt the resolver to refresh, in case the addresses changed.
      helper.refreshNameResolution();
    }
    SubchannelPicker picker;
    switch (currentState) {
      case IDLE:
        // Lazily reconnects: the first pick on this picker triggers a connection request.
        picker = new RequestConnectionPicker(subchannel);
        break;
      case CONNECTING:
        // A pick with no result makes the call wait for the next published picker.
        picker = new ResultPicker(PickResult.withNoResult());
        break;
      case READY:
        picker = new ResultPicker(PickResult.withSubchannel(subchannel));
        break;
      case TRANSIENT_FAILURE:
        picker = new ResultPicker(PickResult.withError(stateInfo.getStatus()));
        break;
      default:
        // Reached only by a state outside the four handled here and SHUTDOWN.
        throw new IllegalArgumentException("Unsupported state:" + currentState);
    }
    helper.updateBalancingState(currentState, picker);
  }

  /**
   * No-op picker which doesn't add any custom picking logic. It just passes already known result
   * received in constructor.
   */
  public static final class ResultPicker extends SubchannelPicker {

    public final PickResult result;

    public ResultPicker(PickResult result) {
      Preconditions.checkNotNull(result, "result");
      this.result = result;
    }

    @Override
    public PickResult pickSubchannel(PickSubchannelArgs args) {
      return result;
    }

    @Override
    public String toString() {
      MoreObjects.ToStringHelper toStringHelper = MoreObjects.toStringHelper(ResultPicker.class);
      toStringHelper.add("result", result);
      return toStringHelper.toString();
    }
  }

  /**
   * Not static, because it reaches the enclosing balancer's helper.
   */
  public final class RequestConnectionPicker extends SubchannelPicker {
    public final Subchannel subchannel;
    /**
     * Set per picker instance, so each new IDLE picker can request once.
     */
    public final AtomicBoolean requested = new AtomicBoolean(false);

    public RequestConnectionPicker(Subchannel subchannel) {
      Preconditions.checkNotNull(subchannel, "subchannel");
      this.subchannel = subchannel;
    }

    @Override
    public PickResult pickSubchannel(PickSubchannelArgs args) {
      // Request the connection only once, off the picking thread
      if (requested.compareAndSet(false, true)) {
        helper.getSynchronizationContext().execute(new RequestConnectionRunnable(this));
      }
      // Always returns no result, so calls wait for the picker published after the subchannel's
      // state changes.
      return PickResult.withNoResult();
    }
  }
}
