/*
 * Exposes one shared TransitionBase subtype instance through the static INSTANCE field.
 */
package app.animation;

public final class ZeroDelayTransition extends TransitionBase {

	public static final ZeroDelayTransition INSTANCE = new ZeroDelayTransition();

}
