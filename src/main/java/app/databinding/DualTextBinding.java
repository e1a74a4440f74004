package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that PlaylistTabsBinding binds, as its constructor hands them on.
 */
public abstract class DualTextBinding extends ViewDataBinding {
    public final TextView all;
    public final TextView myPlaylist;

    public DualTextBinding(Object bindingComponent, View root, TextView all, TextView myPlaylist) {
        super(bindingComponent, root, 0);
        this.all = all;
        this.myPlaylist = myPlaylist;
    }
}
