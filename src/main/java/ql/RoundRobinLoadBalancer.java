package ql;

import io.grpc.LoadBalancer;
import io.grpc.LoadBalancerRegistry;
import io.grpc.util.ForwardingLoadBalancer;

/**
 * The "round_robin" balancer that RoundRobinLoadBalancerProvider provides: picks go to the READY
 * subchannels in turn. It hands every call on to grpc-core's round-robin balancer (the default
 * registry's "round_robin"), made for the same helper.
 */
public final class RoundRobinLoadBalancer extends ForwardingLoadBalancer {
    public final LoadBalancer delegate;

    public RoundRobinLoadBalancer(LoadBalancer.Helper helper) {
        this.delegate = LoadBalancerRegistry.getDefaultRegistry().getProvider("round_robin").newLoadBalancer(helper);
    }

    @Override
    protected LoadBalancer delegate() {
        return delegate;
    }
}
