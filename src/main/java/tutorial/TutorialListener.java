/*
 * Callbacks from TutorialManager: onStepChanged with the new step id or "skip", and onFinish when
 * the tutorial ends.
 */
package tutorial;

public interface TutorialListener {

  public void onStepChanged(String id);

  public void onFinish();
}
