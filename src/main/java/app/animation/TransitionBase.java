package app.animation;

/**
 * The common type of the transition values (FloatTransition, RangeTransition, NoDelayTransition,
 * ZeroDelayTransition); each subclass holds its own values.
 */
public abstract class TransitionBase {
}
