/*
 * Callback interface with a single method that signals a piece of work has finished, without
 * passing any result.
 */
package caldabex.reflex.callbacks;

public interface DoneListener {
	void onComplete();
}
