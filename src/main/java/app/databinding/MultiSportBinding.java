package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import caldabex.reflex.widget.SummarySwitch;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that MultiSportListBinding binds, as its constructor hands them on.
 */
public abstract class MultiSportBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final ImageView calendar;
    public final ConstraintLayout rootLayout;
    public final MaterialButton editButton;
    public final ImageView nextIcon;
    public final ImageView previousIcon;
    public final RecyclerView rvMultiSportList;
    public final SummarySwitch summarySwitch;
    public final TextView tvActivityType;
    public final TextView tvLastActivityInfo;
    public final TextView tvLastActivityName;

    public MultiSportBinding(Object bindingComponent, View root, ImageView backButton, ImageView calendar, ConstraintLayout rootLayout, MaterialButton editButton, ImageView nextIcon, ImageView previousIcon, RecyclerView rvMultiSportList, SummarySwitch summarySwitch, TextView tvActivityType, TextView tvLastActivityInfo, TextView tvLastActivityName) {
        super(bindingComponent, root, 0);
        this.backButton = backButton;
        this.calendar = calendar;
        this.rootLayout = rootLayout;
        this.editButton = editButton;
        this.nextIcon = nextIcon;
        this.previousIcon = previousIcon;
        this.rvMultiSportList = rvMultiSportList;
        this.summarySwitch = summarySwitch;
        this.tvActivityType = tvActivityType;
        this.tvLastActivityInfo = tvLastActivityInfo;
        this.tvLastActivityName = tvLastActivityName;
    }
}
