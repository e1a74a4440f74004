/*
 * Exposes one shared TransitionBase subtype instance through the static INSTANCE field.
 */
package app.animation;

public final class NoDelayTransition extends TransitionBase {

	public static final NoDelayTransition INSTANCE = new NoDelayTransition();

}
