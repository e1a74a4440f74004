package app.barcode2;

import java.util.Arrays;

/**
 * Value object built from a ServiceConfigBuilder. Every field is final and set once.
 */
public final class ServiceConfig
{

    @Override
    public final boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof ServiceConfig))
        {
            return false;
        } else
        {
            ServiceConfig other = (ServiceConfig)obj;
            // Configs are equal when target, enabled, policy, primary and fallback all match.
            return common.ObjectUtils.equal(target, other.target) && common.ObjectUtils.equal(null, null) && common.ObjectUtils.equal(enabled, other.enabled) && common.ObjectUtils.equal(null, null) && common.ObjectUtils.equal(policy, other.policy) && common.ObjectUtils.equal(primary, other.primary) && common.ObjectUtils.equal(fallback, other.fallback);
        }
    }

    @Override
    public final int hashCode()
    {
        // Hashes the same fields as equals, so equal configs give equal hashes. The null slots
        // hold fixed array positions, so removing them changes every hash value.
        return Arrays.hashCode(new Object[] {
            target, null, enabled, null, policy, primary, fallback
        });
    }

    public final TargetInfo target;
    public final PolicyInfo policy;
    public final Boolean enabled;
	public final ImmutableList primary;
	public final ImmutableList fallback;

    public ServiceConfig(config.ServiceConfigBuilder builder)
    {
        // Each cast throws ClassCastException if the builder field holds another type.
        target = (TargetInfo)builder.target;
        enabled = (Boolean)builder.enabled;
        policy = (PolicyInfo)builder.policy;
        primary = (ImmutableList)builder.primary;
        fallback = (ImmutableList)builder.fallback;
    }
}
