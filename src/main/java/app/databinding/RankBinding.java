/*
 * Abstract binding base for a level and points layout. It keeps eight views, two nullable values
 * (a Tasks model and an Integer score) and abstract setters for them, and passes 0 as the
 * observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import api.request.Tasks;
import caldabex.reflex.widget.ProgressCircle;

public abstract class RankBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView currentLevel;

    @NonNull
    public final TextView nextLevel;

    @NonNull
    public final ProgressCircle progressCircle;

    @NonNull
    public final TextView currentPoints;

    @NonNull
    public final ConstraintLayout pointsGroup;

    @NonNull
    public final TextView rankTextView;

    @NonNull
    public final ConstraintLayout scoreContainer;

    /**
     * The constructor sets neither model nor score, so both start null.
     */
    @Nullable
    public Tasks model;
    @Nullable
    public Integer score;

    // The same views under the names the daily tasks list reads: the row and the points it shows.
    public final ConstraintLayout itemLayout;
    public final TextView rankView;

    public RankBinding(Object bindingComponent, View root,      ConstraintLayout   constraintLayout,
                               TextView   currentLevel,
                               TextView   nextLevel,
                                          ProgressCircle progressCircle,
                               TextView   currentPoints,
                               ConstraintLayout   pointsGroup,
                               TextView   rankTextView,
                               ConstraintLayout   scoreContainer) {
        super(bindingComponent, root, 0);
        this.constraintLayout = constraintLayout;
        this.currentLevel = currentLevel;
        this.nextLevel = nextLevel;
        this.progressCircle = progressCircle;
        this.currentPoints = currentPoints;
        this.pointsGroup = pointsGroup;
        this.rankTextView = rankTextView;
        this.scoreContainer = scoreContainer;
        // The same references are stored twice, so itemLayout == constraintLayout and rankView ==
        // rankTextView. A change through either name acts on one view.
        this.itemLayout = constraintLayout;
        this.rankView = rankTextView;
    }

    public abstract void setModel(@Nullable Tasks model);
    public abstract void setScore(@Nullable Integer score);


}
