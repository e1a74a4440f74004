/*
 * Unpacks a three-part ViewBadgeListBinding into typed dispatcher, resolver and registry fields by
 * casting its first, second and third parts in turn.
 */
package app.annotations;

import z4.ViewBadgeListBinding;

public final class HandlerBundle {
    public final BundleDispatcher dispatcher;

    public final BundleResolver resolver;

    public final BundleRegistry registry;

    public HandlerBundle(ViewBadgeListBinding i) {
        this.dispatcher = (BundleDispatcher) i.first;
        this.resolver = (BundleResolver) i.second;
        this.registry = (BundleRegistry) i.third;
    }
}
