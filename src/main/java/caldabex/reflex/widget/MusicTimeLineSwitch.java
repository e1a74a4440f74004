/*
 * A two-option switch view that inflates a layout holding an all and a myPlaylist text view, shows
 * which one is selected, and reports changes to an optional FilterListener. updateScope is the one
 * place that restyles both views, stores the new scope and then notifies the listener, in that
 * order, so a listener reading getScope sees the new value. Clicks on the two views are handed to
 * FilterClickListener instances tagged 0 and 1.
 */
package caldabex.reflex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import views.ViewVisibilityUtils;

import app.databinding.DualTextBinding;

import app.model.FilterClickListener;
import app.model.FilterListener;
import app.model.PlaylistFilter;

import com.titan.smartworld.R;

import java.util.LinkedHashMap;
import androidx.databinding.DataBindingUtil;

/**
 * Two-option toggle: all selects ALL and myPlaylist selects MY_PLAYLIST.
 */
public final class MusicTimeLineSwitch extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;
    public DualTextBinding binding;
    public FilterListener listener;
    public PlaylistFilter scope;

    public final void updateScope(PlaylistFilter scope) {
        // Passing the current scope again does nothing, so the listener hears only real changes.
        if (this.scope == scope) {
        } else {
            // A null scope throws NullPointerException here, before anything is stored.
            switch (scope) {
                case ALL:
                    TextView all = binding.all;
                    ViewVisibilityUtils.markSelected(all);
                    TextView myPlaylist = binding.myPlaylist;
                    ViewVisibilityUtils.markUnselected(myPlaylist);
                    myPlaylist = binding.myPlaylist;
                    Context context = getContext();
                    // Only the view being unselected has its text reset from its string resource;
                    // the selected view's text is left as it is.
                    int res = R.string.my_playlist;
                    myPlaylist.setText(context.getString(res));
                    break;
                case MY_PLAYLIST:
                    myPlaylist = binding.myPlaylist;
                    ViewVisibilityUtils.markSelected(myPlaylist);
                    all = binding.all;
                    ViewVisibilityUtils.markUnselected(all);
                    all = binding.all;
                    context = getContext();
                    res = R.string.all;
                    all.setText(context.getString(res));
                    break;
                default:
                    break;
            }

            this.scope = scope;
            FilterListener currentListener = this.listener;
            // With no listener set, the change is stored silently.
            if (currentListener != null) {
                currentListener.onFilterChanged(scope);
            }
        }
    }

    public final FilterListener getListener() {
        return this.listener;
    }

    public final PlaylistFilter getScope() {
        return this.scope;
    }

    public final void setListener(FilterListener listener) {
        this.listener = listener;
    }

    public MusicTimeLineSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        // Starts as ALL to match the all view being marked selected below. A first updateScope(ALL)
        // is therefore a no-op.
        this.scope = PlaylistFilter.ALL;
        LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());

        // Inflates with attach set to true, so the layout becomes a child of this LinearLayout.
        DualTextBinding inflate = (DualTextBinding)DataBindingUtil.inflate(layoutInflater, R.layout.view_timeline_switch_music, this, true, null);
        this.binding = inflate;
        TextView allView = inflate.all;
        ViewVisibilityUtils.markSelected(allView);
        this.binding.all.setOnClickListener((new FilterClickListener(this, 0)));
        this.binding.myPlaylist.setOnClickListener((new FilterClickListener(this, 1)));
    }
}
