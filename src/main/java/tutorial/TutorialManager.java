package tutorial;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.google.gson.Gson;

import ap.CoreApp;

import app.sync2.WearableDevice;

import caldabex.reflex.utils.Tutorials;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;

import kotlin.text.Charsets;

import app.dashboard.data.ReflexPreferences;

/**
 * Process-wide tutorial navigation state. backStack and forwardStack hold step ids around
 * currentId, and completedIds is persisted through ReflexPreferences.
 */
public final class TutorialManager {

  public final static Companion Companion = new Companion();
  /**
   * Built during class initialisation, so CoreApp.application must be set before this class is
   * first used.
   */
  public final static TutorialManager INSTANCE = new TutorialManager();
  /** The same manager under the name the leaderboard adapter reads. */
  public final static TutorialManager instance = INSTANCE;

  public String tutorialId;
  public String currentId;
  public final ArrayList<TutorialListener> listeners = new ArrayList<>();
  public final Tutorials tutorials;
  public final Stack<String> backStack;
  public final Stack<String> forwardStack;
  public HashSet<String> completedIds;

  public TutorialManager() {

    Tutorials tutorials;
    try {
      Context application = CoreApp.application;
      // throw null raises a NullPointerException. The IOException handler does not catch it, so
      // construction fails.
      if (application == null) {
        Intrinsics.throwUninitializedPropertyAccessException("application");
        throw null;
      }
      InputStream stream = application.getAssets().open("tutorials.json");
      Intrinsics.checkNotNullExpressionValue(stream, "Core.getApplication().as…ts.open(\"tutorials.json\")");
      byte[] buffer = new byte[stream.available()];
      stream.read(buffer);
      stream.close();
      String content = new String(buffer, Charsets.UTF_8);
      Gson gson = new Gson();
      tutorials = gson.fromJson(content, Tutorials.class);
    } catch (IOException ignored) {
      tutorials = null;
    }
    this.tutorials = tutorials;
    this.backStack = new Stack<>();
    this.forwardStack = new Stack<>();
    this.completedIds = ReflexPreferences.INSTANCE.getCompletedTutorials();
  }

  public final void addListener(TutorialListener listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    listeners.add(listener);
  }

  /**
   * Clears only the navigation position. completedIds, tutorialId and listeners stay as they are.
   */
  public final void reset() {

    currentId = null;
    backStack.clear();
    forwardStack.clear();
  }

  /**
   * Returns null when no band is stored.
   */
  /** The paired band's product code (getCurrentUserId's value), which tutorials are listed for. */
  public final String getProductCode() {
    return getCurrentUserId();
  }

  public final String getCurrentUserId() {

    ReflexPreferences pref = ReflexPreferences.INSTANCE;
    String productCode;
    WearableDevice band = pref.getReflexBand();
    if (band != null) {
      productCode = band.productCode;
    } else {
      productCode = null;
    }
    return productCode;
  }

  /**
   * Does nothing when backStack is empty. currentId goes onto forwardStack so goForward can return
   * to it. Listeners are notified before currentId changes, so during the callback it still names
   * the previous step.
   */
  public final void goBack() {

    if (!backStack.isEmpty()) {
      if (currentId != null) {
        forwardStack.add(currentId);
      }
      String itemId = backStack.pop();
      // ArrayList iterators are fail-fast: a listener that adds or removes listeners from inside
      // onStepChanged makes this loop throw ConcurrentModificationException.
      Iterator<TutorialListener> iter = listeners.iterator();
      while (iter.hasNext()) {
        TutorialListener element = iter.next();
        Intrinsics.checkNotNullExpressionValue(itemId, "id");
        element.onStepChanged(itemId);
      }
      currentId = itemId;
    }
  }

  /**
   * Mirror of goBack: no-op when forwardStack is empty, and currentId is still the old step during
   * callbacks.
   */
  public final void goForward() {

    if (!forwardStack.isEmpty()) {
      if (currentId != null) {
        backStack.add(currentId);
      }
      String classId = forwardStack.pop();
      Iterator<TutorialListener> iter = listeners.iterator();
      while (iter.hasNext()) {
        TutorialListener element = iter.next();
        Intrinsics.checkNotNullExpressionValue(classId, "id");
        element.onStepChanged(classId);
      }
      currentId = classId;
    }
  }

  public final void removeListener(TutorialListener listener) {

    Intrinsics.checkNotNullParameter(listener, "listener");
    listeners.remove(listener);
  }

  /**
   * Adds every id on both stacks plus completedId, skipping it when null, then persists the whole
   * set. currentId is not added unless it is passed as completedId.
   */
  public final void markCompleted(String completedId) {

    completedIds.addAll(backStack);
    completedIds.addAll(forwardStack);
    if (completedId != null) {
      completedIds.add(completedId);
    }
    ReflexPreferences.INSTANCE.setCompletedTutorials(completedIds);
  }

  /**
   * Each listener gets "skip" and then onFinish before the next listener is called. Stacks and
   * currentId are left unchanged, so callers reset afterwards.
   */
  public final void skipTutorial() {

    Iterator<TutorialListener> iter = listeners.iterator();
    while (iter.hasNext()) {
      TutorialListener element = iter.next();
      element.onStepChanged("skip");
      element.onFinish();
    }
  }

  /** The step shown now (currentId), under the name the daily optimizer screen uses. */
  public final String getCurrentStep() {
    return currentId;
  }

  public final void setCurrentStep(String step) {
    currentId = step;
  }

  /** The steps still ahead of the current one. */
  public final Stack<String> getRemainingSteps() {
    return forwardStack;
  }

  public final void next() {
    goForward();
  }

  public final void previous() {
    goBack();
  }

  /**
   * Ends the tutorial at step: listeners hear "skip" and finish, the step and both stacks are
   * recorded as completed, then the position is cleared (the skip buttons' order).
   */
  public final void complete(String step) {
    skipTutorial();
    markCompleted(step);
    reset();
  }

  public static final class Companion {}
}
