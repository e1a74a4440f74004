/*
 * Holds a single float value for a transition and leaves count null.
 */
package app.animation;

public final class FloatTransition extends TransitionBase {

	public final Float value;

	public final Integer count;

	public FloatTransition(final float value) {
		this.value = value;
		this.count = null;
	}

}
