package app.animation;

import qm.g_2;

public final class RangeTransition extends TransitionBase {

	public final g_2<Float, Float> floatRange;

	public final g_2<Integer, Integer> intRange;

	/**
	 * Stores itemPosition and count in floatRange, in that order; intRange is always null here.
	 */
	public RangeTransition(final float itemPosition, final float count) {
		g_2<Float, Float> rangePair = new g_2<>(itemPosition, count);
		this.floatRange = rangePair;
		this.intRange = null;
	}

}
