/*
 * Stores the two float constructor arguments as a pair in floatRange and leaves intRange null.
 */
package app.animation;

import kotlin.Pair;

public final class RangeTransition extends TransitionBase {

	public final Pair<Float, Float> floatRange;

	public final Pair<Integer, Integer> intRange;

	public RangeTransition(final float itemPosition, final float count) {
		// The first element is itemPosition and the second is count.
		Pair<Float, Float> rangePair = new Pair<>(itemPosition, count);
		this.floatRange = rangePair;
		this.intRange = null;
	}

}
