/*
 * Dispatches a click by kind, using three untyped fields whose meaning depends on that kind. Kinds
 * 0 to 3 treat them as a MultiSportAdapter, its view holder and a MultiSport. They switch the row
 * to steps, distance, calories or heart rate by first highlighting the chosen type and then
 * rebuilding the charts for it. Any other kind treats the fields as a watch face category, the
 * dashboard activity and that category's faces, and opens the view-all screen with them.
 */
package app.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.titan.smartworld.R;

import api.request.MultiSport;
import app.annotations.NavigationHelper;
import caldabex.reflex.Watchfaces;
import caldabex.reflex.activity.TitanDashboardActivity;
import caldabex.reflex.fragment.MultiSportListFragment;

import java.io.Serializable;
import java.util.List;

public final class MultiSportClickListener implements View.OnClickListener {
    // 0 to 3 select a metric chart, any other value opens a watch face category
    public final int kind;
    /**
     * The three fields are cast per kind in onClick. If they are built with a kind whose expected
     * types do not match, the click throws ClassCastException.
     */
    public final Object target;
    public final Object holder;
    public final Object extra;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MultiSportAdapter multiSportAdapter = (MultiSportAdapter) this.target;
                MultiSportAdapter.MultiSportViewHolder multiSportViewHolder = (MultiSportAdapter.MultiSportViewHolder) this.holder;
                MultiSport multiSport = (MultiSport) this.extra;
                // Highlighting comes before the chart rebuild. Each kind pairs a string key with
                // the MetricType of the same metric, for example "steps" with STEPS, so the two
                // values must be changed together.
                multiSportAdapter.highlightSelectedType(multiSportViewHolder, multiSport, "steps");
                multiSportAdapter.configureChartsByType(multiSportViewHolder, multiSport, MultiSportListFragment.MetricType.STEPS);
                return;
            case 1:
                MultiSportAdapter multiSportAdapter2 = (MultiSportAdapter) this.target;
                MultiSportAdapter.MultiSportViewHolder multiSportViewHolder2 = (MultiSportAdapter.MultiSportViewHolder) this.holder;
                MultiSport multiSport2 = (MultiSport) this.extra;
                multiSportAdapter2.highlightSelectedType(multiSportViewHolder2, multiSport2, "distance");
                multiSportAdapter2.configureChartsByType(multiSportViewHolder2, multiSport2, MultiSportListFragment.MetricType.DISTANCE);
                return;
            case 2:
                MultiSportAdapter multiSportAdapter3 = (MultiSportAdapter) this.target;
                MultiSportAdapter.MultiSportViewHolder multiSportViewHolder3 = (MultiSportAdapter.MultiSportViewHolder) this.holder;
                MultiSport multiSport3 = (MultiSport) this.extra;
                multiSportAdapter3.highlightSelectedType(multiSportViewHolder3, multiSport3, "calories");
                multiSportAdapter3.configureChartsByType(multiSportViewHolder3, multiSport3, MultiSportListFragment.MetricType.CALORIES);
                return;
            case 3:
                MultiSportAdapter multiSportAdapter4 = (MultiSportAdapter) this.target;
                MultiSportAdapter.MultiSportViewHolder multiSportViewHolder4 = (MultiSportAdapter.MultiSportViewHolder) this.holder;
                MultiSport multiSport4 = (MultiSport) this.extra;
                multiSportAdapter4.highlightSelectedType(multiSportViewHolder4, multiSport4, "heartRate");
                multiSportAdapter4.configureChartsByType(multiSportViewHolder4, multiSport4, MultiSportListFragment.MetricType.HEART_RATE);
                return;
            default:
                Watchfaces watchfaces = (Watchfaces) this.target;
                Context context = (Context) this.holder;
                List list = (List) this.extra;
                // The context must be a TitanDashboardActivity, since its binding and nav host
                // fragment are used below.
                TitanDashboardActivity titanDashboardActivity = (TitanDashboardActivity) context;
                int categoryId = watchfaces.getCategoryId();
                String category = watchfaces.getCategory();
                View bottomNavigationContainer = titanDashboardActivity.getBinding().bottomNavigationContainer;
                // The bottom navigation is hidden before moving to the view-all screen.
                bottomNavigationContainer.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putInt("category_id", categoryId);
                bundle.putString("category_name", category);
                // The list is stored as Serializable, so it must be a list type that implements
                // Serializable, such as ArrayList; otherwise this cast fails.
                bundle.putSerializable("watch_faces_list", (Serializable) list);
                // The bundle carries the category id, name and faces under the three keys above.
                // Null navigation options leave the action's own settings in use.
                NavigationHelper.findNavController(titanDashboardActivity.getNavHostFragment()).navigate(R.id.action_view_all_fragment, bundle, null);
                return;
        }
    }

    public MultiSportClickListener(Object target, Object holder, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
        this.extra = extra;
    }
}
