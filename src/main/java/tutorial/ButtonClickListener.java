/*
 * Runs a tutorial balloon's button action when a view is clicked, chosen by kind. Some kinds
 * dismiss the balloon and then step forward or back through TutorialManager, some skip the whole
 * tutorial, and any other value finishes it. The listener holds only the manager, the balloon and
 * kind, all final, so one instance always runs the same action. Both constructors store the same
 * three fields and differ only in argument order.
 */
package tutorial;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.skydoves.balloon.Balloon;

public final class ButtonClickListener implements View.OnClickListener {

  // Selects which button action this listener runs.
  public final int kind;
  /**
   * Shared tutorial state: the navigation stacks, the listeners, and the tutorialId that the skip
   * and finish kinds mark completed.
   */
  public final TutorialManager manager;
  /**
   * The popup this button sits in; every kind dismisses it, first for navigation and last for skip
   * and finish.
   */
  public final Balloon balloon;

  /**
   * Nulls are not rejected here; they are caught by the checks in onClick when the button is
   * clicked.
   */
  public ButtonClickListener(TutorialManager manager, Balloon balloon, int kind) {
    this.kind = kind;
    this.manager = manager;
    this.balloon = balloon;
  }

  @Override
  public void onClick(View view) {
    // Kinds 0, 4, 9, 13, 15, 18 and 20 go forward; 1, 3, 6, 8, 11, 14 and 17 go back; 2, 5, 7, 10,
    // 12, 16 and 19 skip; any other kind, for example 21 or -1, reaches default and finishes.
    switch (kind) {
      case 0: {
        var balloon = this.balloon;
        var manager = this.manager;
        // These checks fail at click time if either field was constructed null, before the balloon
        // is touched.
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        Intrinsics.checkNotNullParameter(manager, "this$0");
        // For back and forward, balloon.dismiss() runs before navigation, so it happens before listeners
        // get onStepChanged.
        balloon.dismiss();
        // goForward does nothing when the forward stack is empty, so on the last step this click
        // only closes the balloon.
        manager.goForward();
        return;
      }
      case 1: {
        var balloon = this.balloon;
        var manager = this.manager;
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        Intrinsics.checkNotNullParameter(manager, "this$0");
        balloon.dismiss();
        // goBack only pops when the back stack is non-empty; otherwise the current step stays and
        // only the balloon closes.
        manager.goBack();
        return;
      }
      case 2: {
        var manager = this.manager;
        var balloon = this.balloon;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        // Each listener in turn receives onStepChanged("skip") and then onFinish while the balloon
        // is still showing.
        manager.skipTutorial();
        // markCompleted must run before reset, because it copies both stacks into the completed
        // set and reset clears them. Example: with back stack [a] and forward stack [c], ids a, c
        // and tutorialId are saved; in the other order only tutorialId would be saved.
        manager.markCompleted(manager.tutorialId);
        manager.reset();
        // The balloon is closed last, after the tutorial position has been cleared.
        balloon.dismiss();
        return;
      }
      case 3: {
        var balloon = this.balloon;
        var manager = this.manager;
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        Intrinsics.checkNotNullParameter(manager, "this$0");
        balloon.dismiss();
        manager.goBack();
        return;
      }
      case 4: {
        var balloon = this.balloon;
        var manager = this.manager;
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        Intrinsics.checkNotNullParameter(manager, "this$0");
        balloon.dismiss();
        manager.goForward();
        return;
      }
      case 5: {
        var manager = this.manager;
        var balloon = this.balloon;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        manager.skipTutorial();
        manager.markCompleted(manager.tutorialId);
        manager.reset();
        balloon.dismiss();
        return;
      }
      case 6: {
        var balloon = this.balloon;
        var manager = this.manager;
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        Intrinsics.checkNotNullParameter(manager, "this$0");
        balloon.dismiss();
        manager.goBack();
        return;
      }
      case 7: {
        var manager = this.manager;
        var balloon = this.balloon;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        manager.skipTutorial();
        manager.markCompleted(manager.tutorialId);
        manager.reset();
        balloon.dismiss();
        return;
      }
      case 8: {
        var balloon = this.balloon;
        var manager = this.manager;
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        Intrinsics.checkNotNullParameter(manager, "this$0");
        balloon.dismiss();
        manager.goBack();
        return;
      }
      case 9: {
        var balloon = this.balloon;
        var manager = this.manager;
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        Intrinsics.checkNotNullParameter(manager, "this$0");
        balloon.dismiss();
        manager.goForward();
        return;
      }
      case 10: {
        var manager = this.manager;
        var balloon = this.balloon;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        manager.skipTutorial();
        manager.markCompleted(manager.tutorialId);
        manager.reset();
        balloon.dismiss();
        return;
      }
      case 11: {
        var balloon = this.balloon;
        var manager = this.manager;
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        Intrinsics.checkNotNullParameter(manager, "this$0");
        balloon.dismiss();
        manager.goBack();
        return;
      }
      case 12: {
        var manager = this.manager;
        var balloon = this.balloon;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        manager.skipTutorial();
        manager.markCompleted(manager.tutorialId);
        manager.reset();
        balloon.dismiss();
        return;
      }
      case 13: {
        var balloon = this.balloon;
        var manager = this.manager;
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        Intrinsics.checkNotNullParameter(manager, "this$0");
        balloon.dismiss();
        manager.goForward();
        return;
      }
      case 14: {
        var balloon = this.balloon;
        var manager = this.manager;
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        Intrinsics.checkNotNullParameter(manager, "this$0");
        balloon.dismiss();
        manager.goBack();
        return;
      }
      case 15: {
        var balloon = this.balloon;
        var manager = this.manager;
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        Intrinsics.checkNotNullParameter(manager, "this$0");
        balloon.dismiss();
        manager.goForward();
        return;
      }
      case 16: {
        var manager = this.manager;
        var balloon = this.balloon;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        manager.skipTutorial();
        manager.markCompleted(manager.tutorialId);
        manager.reset();
        balloon.dismiss();
        return;
      }
      case 17: {
        var balloon = this.balloon;
        var manager = this.manager;
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        Intrinsics.checkNotNullParameter(manager, "this$0");
        balloon.dismiss();
        manager.goBack();
        return;
      }
      case 18: {
        var balloon = this.balloon;
        var manager = this.manager;
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        Intrinsics.checkNotNullParameter(manager, "this$0");
        balloon.dismiss();
        manager.goForward();
        return;
      }
      case 19: {
        var manager = this.manager;
        var balloon = this.balloon;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        manager.skipTutorial();
        manager.markCompleted(manager.tutorialId);
        manager.reset();
        balloon.dismiss();
        return;
      }
      case 20: {
        var balloon = this.balloon;
        var manager = this.manager;
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        Intrinsics.checkNotNullParameter(manager, "this$0");
        balloon.dismiss();
        manager.goForward();
        return;
      }
      default: {
        var manager = this.manager;
        var balloon = this.balloon;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        // Unlike the skip kinds, listeners get only onFinish, with no "skip" step change first.
        for (TutorialListener listener : manager.listeners) {
          listener.onFinish();
        }
        // This keeps the skip kinds' order, recording completion from the stacks before reset
        // empties them.
        manager.markCompleted(manager.tutorialId);
        manager.reset();
        balloon.dismiss();
        return;
      }
    }
  }

  /**
   * Stores the same fields as the first constructor, with the balloon and manager arguments
   * swapped.
   */
  public ButtonClickListener(Balloon balloon, TutorialManager manager, int kind) {
    this.kind = kind;
    this.balloon = balloon;
    this.manager = manager;
  }
}
