/*
 * Displays three goal cards, each with a progress circle, inside a data-bound constraint layout.
 * The constructor inflates the layout into this view and gives the first, third and fourth cards
 * click listeners. setStepsData, setSleepData and setMultiSportData each hand
 * CommonUtils.startCoroutine a small suspend lambda along with the main-dispatcher scope; the
 * lambda stores its goal in the binding and pushes that goal's progress into one circle: steps to
 * the third circle, sleep to the second, multi-sport to the first. setBandStatus writes the
 * subtitle directly, without a coroutine.
 */
package caldabex.reflex.view;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import app.dashboard.GoalsClickListener;
import app.databinding.StatsBinding;

import app.fitness.MultiSportGoal;
import app.fitness.SleepGoal;
import app.fitness.StepsGoal;

import app.util.AppUtils;

import app.util2.CommonUtils;

import app.chart.ChartStyler;

import caldabex.reflex.widget.ProgressCircle;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;


import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.DataBindingComponent;

public final class TitanMyGoalsView extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;
    public final CoroutineScope apiClient = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    /**
     * Main-dispatcher scope that all three goal setters pass along, so the binding and circles are
     * changed on the UI thread.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    /**
     * Assigned in the constructor; each read below checks it for null and throws
     * UninitializedPropertyAccessException, as a Kotlin lateinit property does.
     */
    public StatsBinding binding;

    public TitanMyGoalsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        int flags = StatsBinding.defaultFlags;
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // attachToParent true makes the inflated root a child of this view; the binding then holds
        // the cards and circles used by the setters.
        StatsBinding extInflate = (StatsBinding) DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            R.layout.view_titan_my_goals,
            this,
            true,
            null
        );
        Intrinsics.checkNotNullExpressionValue(extInflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = extInflate;
        // Listeners get this view with 0, 1 or 2; the second card receives none here.
        extInflate.thirdCard.setOnClickListener(new GoalsClickListener(this, 0));
        StatsBinding statsBinding = this.binding;
        if (statsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        statsBinding.fourthCard.setOnClickListener(new GoalsClickListener(this, 1));
        StatsBinding statsBinding2 = this.binding;
        if (statsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        statsBinding2.firstCard.setOnClickListener(new GoalsClickListener(this, 2));
    }

    /**
     * The goal must be non-null, since checkNotNullParameter throws otherwise; the binding and
     * circle are changed inside the lambda given to CommonUtils.startCoroutine, not directly in
     * this method.
     */
    public final void setStepsData(StepsGoal goals) {
        Intrinsics.checkNotNullParameter(goals, "goals");
        // Local suspend-lambda class; its body reads goals from the enclosing method's parameter,
        // and the constructor argument of the same name is never stored.
        final class StepsDataUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
            public StepsDataUpdate(StepsGoal goals, Continuation<? super StepsDataUpdate> continuation) {
                // Arity 2 matches the pair of arguments, scope and continuation, that invoke
                // receives.
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // Passing null for the goal does no harm because invokeSuspend reads the captured
                // method parameter; the new instance is bound to the given completion.
                return (Continuation<Unit>) (Continuation) new StepsDataUpdate(null, (Continuation) completion);
            }

            @Override
            public final Object invoke(Object coroutineScope, Object continuation) {
                // Builds a fresh instance through create and runs its body at once with Unit as
                // the resume value, then returns Unit.
                StepsDataUpdate stepsDataUpdate = (StepsDataUpdate) (Continuation) create((CoroutineScope) coroutineScope, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                stepsDataUpdate.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons retryDeferred = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resume value is checked before any view changes, so a throw here leaves the
                // card untouched.
                ChartStyler.throwIfFailure(obj);
                TitanMyGoalsView titanMyGoalsView = TitanMyGoalsView.this;
                StatsBinding statsBinding = titanMyGoalsView.binding;
                if (statsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                StepsGoal goal = goals;
                // setYearlyStats receives the steps goal; how it is displayed is decided by the
                // layout's binding expressions.
                statsBinding.setYearlyStats(goal);
                StatsBinding statsBinding2 = titanMyGoalsView.binding;
                if (statsBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ProgressCircle progressCircle = statsBinding2.thirdCircle;
                Intrinsics.checkNotNullExpressionValue(progressCircle, "binding.progressBarSteps");
                // The value comes from the goal itself through getStepsProgress, and
                // AppUtils.updateProgress applies it to the third circle.
                AppUtils.updateProgress(progressCircle, goal.getStepsProgress());
                return Unit.INSTANCE;
            }
        }
        // A new lambda object per call with no parent continuation, so every call launches its own
        // update with the goal from that call.
        CommonUtils.startCoroutine(this.scope, null, new StepsDataUpdate(goals, null), 3);
    }

    /**
     * Same flow as setStepsData, but the goal goes to setMonthlyStats and its getSleepProgress
     * value drives the second circle.
     */
    public final void setSleepData(SleepGoal goals) {
        Intrinsics.checkNotNullParameter(goals, "goals");
        final class SleepDataUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
            public SleepDataUpdate(SleepGoal goals, Continuation<? super SleepDataUpdate> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // As in the steps update, the null goal is never read; invokeSuspend takes the
                // captured method argument.
                return (Continuation<Unit>) (Continuation) new SleepDataUpdate(null, (Continuation) completion);
            }

            @Override
            public final Object invoke(Object coroutineScope, Object continuation) {
                SleepDataUpdate sleepDataUpdate = (SleepDataUpdate) (Continuation) create((CoroutineScope) coroutineScope, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                sleepDataUpdate.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons retryDeferred = CoroutineSingletons.COROUTINE_SUSPENDED;
                ChartStyler.throwIfFailure(obj);
                TitanMyGoalsView titanMyGoalsView = TitanMyGoalsView.this;
                StatsBinding statsBinding = titanMyGoalsView.binding;
                if (statsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SleepGoal goal = goals;
                statsBinding.setMonthlyStats(goal);
                StatsBinding statsBinding2 = titanMyGoalsView.binding;
                if (statsBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ProgressCircle progressCircle = statsBinding2.secondCircle;
                Intrinsics.checkNotNullExpressionValue(progressCircle, "binding.progressBarSleep");
                AppUtils.updateProgress(progressCircle, goal.getSleepProgress());
                return Unit.INSTANCE;
            }
        }
        CommonUtils.startCoroutine(this.scope, null, new SleepDataUpdate(goals, null), 3);
    }

    /**
     * Same flow again: the goal is bound through setDailyStats and getMultiSportProgress drives
     * the first circle, the one on the card that got listener 2 in the constructor.
     */
    public final void setMultiSportData(MultiSportGoal goals) {
        Intrinsics.checkNotNullParameter(goals, "goals");
        final class MultiSportDataUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
            public MultiSportDataUpdate(MultiSportGoal goals, Continuation<? super MultiSportDataUpdate> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new MultiSportDataUpdate(null, (Continuation) completion);
            }

            @Override
            public final Object invoke(Object coroutineScope, Object continuation) {
                MultiSportDataUpdate multiSportDataUpdate = (MultiSportDataUpdate) (Continuation) create((CoroutineScope) coroutineScope, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                multiSportDataUpdate.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons retryDeferred = CoroutineSingletons.COROUTINE_SUSPENDED;
                ChartStyler.throwIfFailure(obj);
                TitanMyGoalsView titanMyGoalsView = TitanMyGoalsView.this;
                StatsBinding statsBinding = titanMyGoalsView.binding;
                if (statsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // goal is the captured method argument, so each launched update shows the goal
                // passed to its own call.
                MultiSportGoal goal = goals;
                statsBinding.setDailyStats(goal);
                StatsBinding statsBinding2 = titanMyGoalsView.binding;
                if (statsBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ProgressCircle progressCircle = statsBinding2.firstCircle;
                Intrinsics.checkNotNullExpressionValue(progressCircle, "binding.progressBarMultisport");
                AppUtils.updateProgress(progressCircle, goal.getMultiSportProgress());
                return Unit.INSTANCE;
            }
        }
        CommonUtils.startCoroutine(this.scope, null, new MultiSportDataUpdate(goals, null), 3);
    }

    /**
     * Runs at once on the caller's thread, unlike the goal setters; status goes to setSubtitle as
     * given, with no null check.
     */
    public final void setBandStatus(String status) {
        StatsBinding statsBinding = this.binding;
        if (statsBinding != null) {
            statsBinding.setSubtitle(status);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
