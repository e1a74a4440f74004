/*
 * Abstract binding for a goals panel made of four cards, three progress circles and their value
 * and label texts. The constructor stores each view, then fills seven alias fields that point at
 * the same views under goal names. Four data variables, typed StepsGoal, SleepGoal, String and
 * MultiSportGoal, have abstract setters, so a concrete subclass decides how each one reaches the
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.fitness.MultiSportGoal;
import app.fitness.SleepGoal;
import app.fitness.StepsGoal;

import caldabex.reflex.widget.ProgressCircle;

public abstract class StatsBinding extends ViewDataBinding {

    /**
     * defaultFlags on the next line copies this value, so both names give zero.
     */
    public static final int DEFAULT_FLAGS = 0;
    /** The same slot under the name the goals view reads. */
    public static final int defaultFlags = DEFAULT_FLAGS;

    @NonNull
    public final TextView firstValue;
    @NonNull
    public final ConstraintLayout firstCard;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final ConstraintLayout secondCard;
    @NonNull
    public final ProgressCircle firstCircle;
    @NonNull
    public final ProgressCircle secondCircle;
    @NonNull
    public final ProgressCircle thirdCircle;
    @NonNull
    public final TextView secondValue;
    @NonNull
    public final ConstraintLayout thirdCard;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView thirdValue;
    @NonNull
    public final ConstraintLayout fourthCard;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final TextView fourthValue;
    /**
     * These stay null until a setter runs. Each holds the type its setter names, so yearlyStats
     * holds a StepsGoal and monthlyStats a SleepGoal.
     */
    // The same views under the names the goals summary binding (view_titan_my_goals) reads.
    public final TextView multisportValue;
    /**
     * The pairings do not follow the numbers: sleepValue is secondValue but sleepLabel is
     * thirdLabel, and stepsLabel is fourthLabel while summary is fourthValue. Writing through an
     * alias changes the numbered view it shares.
     */
    public final TextView multisportLabel;
    public final TextView sleepValue;
    public final TextView sleepLabel;
    public final TextView stepsValue;
    public final TextView stepsLabel;
    public final TextView summary;
    public StepsGoal yearlyStats;
    public SleepGoal monthlyStats;
    public String subtitle;
    public MultiSportGoal dailyStats;

    public StatsBinding(Object _bindingComponent, View _root,
        TextView firstValue, ConstraintLayout firstCard, TextView firstLabel,
        ConstraintLayout secondCard, ProgressCircle firstCircle, ProgressCircle secondCircle,
        ProgressCircle thirdCircle, TextView secondValue, ConstraintLayout thirdCard,
        TextView thirdLabel, TextView thirdValue, ConstraintLayout fourthCard,
        TextView fourthLabel, TextView fourthValue) {
        // Zero watched fields means changes inside a goal object do not trigger a rebind on their
        // own.
        super(_bindingComponent, _root, 0);
        this.firstValue = firstValue;
        this.firstCard = firstCard;
        this.firstLabel = firstLabel;
        this.secondCard = secondCard;
        this.firstCircle = firstCircle;
        this.secondCircle = secondCircle;
        this.thirdCircle = thirdCircle;
        this.secondValue = secondValue;
        this.thirdCard = thirdCard;
        this.thirdLabel = thirdLabel;
        this.thirdValue = thirdValue;
        this.fourthCard = fourthCard;
        this.fourthLabel = fourthLabel;
        this.fourthValue = fourthValue;
        // The aliases are set last from the same arguments, so each one is null exactly when its
        // numbered source was passed null.
        this.multisportValue = firstValue;
        this.multisportLabel = firstLabel;
        this.sleepValue = secondValue;
        this.sleepLabel = thirdLabel;
        this.stepsValue = thirdValue;
        this.stepsLabel = fourthLabel;
        this.summary = fourthValue;
    }

    /**
     * Abstract, like the three setters after it. What assigning a goal does to the circles and
     * texts is left to the subclass.
     */
    public abstract void setYearlyStats(@Nullable StepsGoal yearlyStats);

    public abstract void setMonthlyStats(@Nullable SleepGoal monthlyStats);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setDailyStats(@Nullable MultiSportGoal dailyStats);

}
