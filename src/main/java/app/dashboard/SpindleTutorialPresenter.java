/*
 * Drives the spindle walkthrough of a DailyOptimizerView as a TutorialListener. For each of the
 * two move steps, onStepChanged sets the hint views in the view's ChartBinding and records the
 * step as the TutorialManager's currentId. It then builds a Balloon whose next, previous and skip
 * buttons call back into that manager, and posts the balloon for display anchored on the spindle.
 * The skip step hides the hint views, and onFinish stores in ReflexPreferences that the tutorial
 * alert is set. Both balloon steps read the optimizer view's binding and eventBus, so these must
 * exist before the tutorial starts.
 */
package app.dashboard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.sync2.AlertState;

import com.google.android.material.button.MaterialButton;
import com.skydoves.balloon.Balloon;
import com.titan.smartworld.R;

import caldabex.reflex.view.DailyOptimizerView;

import java.util.Objects;

import app.databinding.ChartBinding;
import app.dashboard.data.ReflexPreferences;
import ui.BalloonShowRunnable;
import tutorial.ArrowAlignment;
import tutorial.BalloonPosition;
import tutorial.ButtonClickListener;
import tutorial.OverlayShape;
import tutorial.TutorialBalloon;
import tutorial.TutorialBalloonOverlay;
import tutorial.TutorialListener;
import tutorial.TutorialManager;
import helpers.TutorialBalloonFactory;
import kotlin.jvm.internal.Intrinsics;

public final class SpindleTutorialPresenter implements TutorialListener {
    /**
     * Supplies the binding, eventBus, context and getXPos that the balloon steps use. It is set
     * once in the constructor.
     */
    public final DailyOptimizerView optimizerView;

    @Override
    public final void onStepChanged(String id) {
        // Ids other than the three handled fall through and change nothing. A null id throws
        // NullPointerException, as any switch on a String does.
        switch (id) {
            case "spindle_move_right": {
                // Each binding lookup is checked on its own. The first null one throws
                // UninitializedPropertyAccessException, and any visibility already changed before
                // it stays changed.
                ChartBinding binding = this.optimizerView.binding;
                if (binding != null) {
                    View v1 = binding.spindleTutorialView;
                    Intrinsics.checkNotNullExpressionValue(v1, "binding.spindleTutorialView");
                    // For moving right, the container and the clockwise hint are shown and the
                    // anticlockwise hint is hidden, so only one direction is indicated at a time.
                    v1.setVisibility(View.VISIBLE);
                    ChartBinding binding1 = this.optimizerView.binding;
                    if (binding1 != null) {
                        v1 = binding1.clockwise;
                        Intrinsics.checkNotNullExpressionValue(v1, "binding.clockwise");
                        v1.setVisibility(View.VISIBLE);
                        ChartBinding binding2 = this.optimizerView.binding;
                        if (binding2 != null) {
                            View v10 = binding2.antiClockwise;
                            Intrinsics.checkNotNullExpressionValue(v10, "binding.antiClockwise");
                            v10.setVisibility(View.GONE);
                            DailyOptimizerView dailyOptimizerView = this.optimizerView;
                            TutorialManager tutorialManager = dailyOptimizerView.eventBus;
                            Context context = dailyOptimizerView.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "context");
                            // The circle overlay is given half of the view's getXPos value.
                            float xPos = dailyOptimizerView.getXPos() / 2;
                            // Throws NullPointerException on a missing eventBus before any
                            // tutorial state is written.
                            Objects.requireNonNull(tutorialManager);
                            // currentId is set before the button listeners exist, so the manager
                            // already holds the active step when any of them fires.
                            tutorialManager.currentId = "spindle_move_right";
                            BalloonPosition balloonPosition = BalloonPosition.TOP;
                            ArrowAlignment arrowAlignment = ArrowAlignment.ALIGN_ANCHOR;
                            String string = context.getString(R.string.tutorial_spindle_move_right);
                            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026orial_spindle_move_right)");
                            // The factory gets position, arrow alignment, text, overlay and fixed
                            // values. This step uses ALIGN_ANCHOR with 0.3f, while the left step
                            // uses ALIGN_FIXED with 0.7f.
                            Balloon balloon = TutorialBalloonFactory.create(
                                    context,
                                    new TutorialBalloon(balloonPosition, arrowAlignment, string, 0.3f, 25, 25, false, false, false, new TutorialBalloonOverlay(OverlayShape.CIRCLE, xPos), 512)
                            );
                            ((TextView) balloon.getContentView().findViewById(R.id.message_view)).setText(context.getString(R.string.tutorial_spindle_move_right));
                            ((MaterialButton) balloon.getContentView().findViewById(R.id.next_button)).setOnClickListener(new ButtonClickListener(balloon, tutorialManager, 8));
                            ((MaterialButton) balloon.getContentView().findViewById(R.id.prev_button)).setOnClickListener(new ButtonClickListener(balloon, tutorialManager, 9));
                            ((MaterialButton) balloon.getContentView().findViewById(R.id.skip_button)).setOnClickListener(new ButtonClickListener(tutorialManager, balloon, 10));
                            ChartBinding binding3 = this.optimizerView.binding;
                            if (binding3 != null) {
                                View spindle = binding3.spindle;
                                Intrinsics.checkNotNullExpressionValue(spindle, "binding.spindle");
                                // Showing is posted to the spindle's message queue rather than
                                // done inline, so it runs after the current UI work, with the
                                // spindle as anchor. The values 0 and 35 pass through to
                                // BalloonShowRunnable unchanged.
                                spindle.post(new BalloonShowRunnable(balloon, spindle, 0, 35));
                                return;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Mirrors the right step: the anticlockwise hint is shown and the clockwise hint
            // hidden. It uses ALIGN_FIXED with 0.7f, the move-left text and button codes 3, 4 and
            // 5.
            case "spindle_move_left": {
                ChartBinding binding = this.optimizerView.binding;
                View v11;
                if (binding != null) {
                    v11 = binding.spindleTutorialView;
                    Intrinsics.checkNotNullExpressionValue(v11, "binding.spindleTutorialView");
                    v11.setVisibility(View.VISIBLE);
                    ChartBinding binding2 = this.optimizerView.binding;
                    if (binding2 != null) {
                        v11 = binding2.clockwise;
                        Intrinsics.checkNotNullExpressionValue(v11, "binding.clockwise");
                        v11.setVisibility(View.GONE);
                        ChartBinding binding3 = this.optimizerView.binding;
                        if (binding3 != null) {
                            v11 = binding3.antiClockwise;
                            Intrinsics.checkNotNullExpressionValue(v11, "binding.antiClockwise");
                            v11.setVisibility(View.VISIBLE);
                            DailyOptimizerView dailyOptimizerView = this.optimizerView;
                            TutorialManager tutorialManager = dailyOptimizerView.eventBus;
                            Context context2 = dailyOptimizerView.getContext();
                            Intrinsics.checkNotNullExpressionValue(context2, "context");
                            float xPos2 = dailyOptimizerView.getXPos() / 2;
                            Objects.requireNonNull(tutorialManager);
                            // Same ordering as the right step: the step id is stored before any
                            // balloon button can call the manager.
                            tutorialManager.currentId = "spindle_move_left";
                            BalloonPosition balloonPosition = BalloonPosition.TOP;
                            ArrowAlignment arrowAlignment2 = ArrowAlignment.ALIGN_FIXED;
                            String string2 = context2.getString(R.string.tutorial_spindle_move_left);
                            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri\u2026torial_spindle_move_left)");
                            Balloon balloon = TutorialBalloonFactory.create(
                                    context2,
                                    new TutorialBalloon(balloonPosition, arrowAlignment2, string2, 0.7f, 25, 25, false, false, false, new TutorialBalloonOverlay(OverlayShape.CIRCLE, xPos2), 512)
                            );
                            ((TextView) balloon.getContentView().findViewById(R.id.message_view)).setText(context2.getString(R.string.tutorial_spindle_move_left));
                            ((MaterialButton) balloon.getContentView().findViewById(R.id.next_button)).setOnClickListener(new ButtonClickListener(balloon, tutorialManager, 3));
                            ((MaterialButton) balloon.getContentView().findViewById(R.id.prev_button)).setOnClickListener(new ButtonClickListener(balloon, tutorialManager, 4));
                            ((MaterialButton) balloon.getContentView().findViewById(R.id.skip_button)).setOnClickListener(new ButtonClickListener(tutorialManager, balloon, 5));
                            ChartBinding binding4 = this.optimizerView.binding;
                            if (binding4 != null) {
                                View spindle2 = binding4.spindle;
                                Intrinsics.checkNotNullExpressionValue(spindle2, "binding.spindle");
                                // As in the right step, display waits for the spindle's queue,
                                // with the same 0 and 35 values.
                                spindle2.post(new BalloonShowRunnable(balloon, spindle2, 0, 35));
                                return;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Hides the container and both hints. No balloon is created or touched here.
            case "skip": {
                ChartBinding chartBinding = this.optimizerView.binding;
                if (chartBinding != null) {
                    View containerView = chartBinding.spindleTutorialView;
                    Intrinsics.checkNotNullExpressionValue(containerView, "binding.spindleTutorialView");
                    containerView.setVisibility(View.GONE);
                    ChartBinding chartBinding2 = this.optimizerView.binding;
                    if (chartBinding2 != null) {
                        View clockwiseView = chartBinding2.clockwise;
                        Intrinsics.checkNotNullExpressionValue(clockwiseView, "binding.clockwise");
                        clockwiseView.setVisibility(View.GONE);
                        ChartBinding chartBinding3 = this.optimizerView.binding;
                        if (chartBinding3 != null) {
                            View antiClockwiseView = chartBinding3.antiClockwise;
                            Intrinsics.checkNotNullExpressionValue(antiClockwiseView, "binding.antiClockwise");
                            antiClockwiseView.setVisibility(View.GONE);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public final void onFinish() {
        ReflexPreferences preferences = ReflexPreferences.INSTANCE;
        AlertState alertState = preferences.getShowAlert();
        if (alertState == null) {
            alertState = new AlertState(false, false, false, 7, null);
        }
        alertState.tutorialAlert = true;
        preferences.setShowAlert(alertState);
    }

    /**
     * Only stores the view; no listener or manager is registered here.
     */
    public SpindleTutorialPresenter(DailyOptimizerView optimizerView) {
        this.optimizerView = optimizerView;
    }
}
