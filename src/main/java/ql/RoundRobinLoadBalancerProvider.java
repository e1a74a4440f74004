package ql;

import io.grpc.LoadBalancer;
import io.grpc.LoadBalancerProvider;
import io.grpc.NameResolver;
import java.util.Map;

// Provider for the "round_robin" policy
public final class RoundRobinLoadBalancerProvider extends LoadBalancerProvider {
    public static final int b;

    static
    {
        b = 0;
    }

    @Override
    public final String getPolicyName()
    {
        return "round_robin";
    }

    @Override
    public final LoadBalancer newLoadBalancer(LoadBalancer.Helper helper)
    {
        // Each call builds a new RoundRobinLoadBalancer around the given helper.
        return new RoundRobinLoadBalancer(helper);
    }

    @Override
    public final NameResolver.ConfigOrError parseLoadBalancingPolicyConfig(Map<String, ?> config)
    {
        // Ignores the given config and always returns a new "no service config" value.
        return NameResolver.ConfigOrError.fromConfig("no service config");
    }

    @Override
    public final boolean isAvailable()
    {
        return true;
    }

    @Override
    public final int getPriority()
    {
        return 5;
    }
}
