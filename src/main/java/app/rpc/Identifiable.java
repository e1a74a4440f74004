/*
 * Marks objects that expose a UniqueId, whose id ChannelzRegistry uses as the map key.
 */
package app.rpc;

public interface Identifiable<T> {

	public UniqueId getIdentifier();
}
