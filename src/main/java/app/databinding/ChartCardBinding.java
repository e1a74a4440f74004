/*
 * Holds the views of a chart card and exposes each one under two names. The constructor stores
 * every argument in its own field, then assigns the same objects to a second set of fields, and
 * looks up two more views in root by id. Nothing is bound from data, and the superclass gets 0 as
 * its local field count, so no field is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.CombinedChart;

public abstract class ChartCardBinding extends ViewDataBinding {

    public final CombinedChart chart;

    public final ImageView iconView;

    public final TextView titleView;

    public final ImageView arrowView;

    public final TextView hintView;

    public final CardView cardView;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout footerLayout;

    public final TextView labelView;

    public final TextView subtitleView;

    public final TextView valueView;

    public final TextView unitView;

    // The same views under the names MyHealthAdapter reads (adapter_my_health_item): card is the
    // tile's CardView (my_health_view), tileExtra its no-data text (tile_no_data).
    public final ImageView icon;
    public final CardView card, chartCard;
    public final ConstraintLayout content, emptyState;
    public final TextView tileValue, tileDate, tvStartTime, tvEndTime, cardSummary, tileSecondary, tileExtra;

    /**
     * The parameter order differs from the field order. Callers must pass views in exactly this
     * sequence, because many parameters share a type and a swap still compiles.
     */
    public ChartCardBinding(Object bindingComponent,
        View root, TextView titleView,
        CombinedChart chart,
        CardView cardView,
        ConstraintLayout headerLayout,
        ImageView iconView,
        ConstraintLayout contentLayout,
        ConstraintLayout footerLayout,
        ImageView arrowView,
        TextView valueView,
        TextView labelView,
        TextView unitView,
        TextView hintView,
        TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.chart = chart;
        this.cardView = cardView;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.arrowView = arrowView;
        this.valueView = valueView;
        this.labelView = labelView;
        this.unitView = unitView;
        this.hintView = hintView;
        this.subtitleView = subtitleView;
        // The aliases map across positions. icon is arrowView, not iconView. tileValue is
        // labelView, tileDate is valueView, and tvEndTime is unitView. Code that reads an alias
        // gets the view passed in that position.
        this.icon = arrowView;
        // findViewById returns null when root has no view with that id, so card and tileExtra can
        // be null while every other field is set.
        this.card = root.findViewById(com.titan.smartworld.R.id.my_health_view);
        this.chartCard = cardView;
        this.content = headerLayout;
        this.emptyState = footerLayout;
        this.tileValue = labelView;
        this.tileDate = valueView;
        this.tvStartTime = subtitleView;
        this.tvEndTime = unitView;
        this.cardSummary = titleView;
        this.tileSecondary = hintView;
        this.tileExtra = root.findViewById(com.titan.smartworld.R.id.tile_no_data);
    }
}
