/*
 * Holds the views of a music screen as final fields that only the constructor sets. Each view is
 * stored under two names, so both sets of fields point at the same objects and either name can be
 * used. The superclass gets 0 as its count of observed local fields, since none are tracked here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import caldabex.reflex.widget.MusicTimeLineSwitch;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that PlayerSettingsBinding binds, as its constructor hands them on.
 */
public abstract class ActivityMusicBinding extends ViewDataBinding {
    public final ToggleButton autoplay;
    public final ImageView backButton;
    public final ConstraintLayout rootLayout;
    public final MusicTimeLineSwitch scopeSwitch;
    public final RecyclerView songs;
    public final TextView tvEmptyRvText;
    /** The same views under the names MusicActivity reads. */
    public final ToggleButton autoPlayToggle;
    public final ImageView actionButton;
    public final ConstraintLayout container;
    public final MusicTimeLineSwitch filter;
    public final TextView emptyText;

    /**
     * No argument is checked, so a null view leaves both of its fields null.
     */
    public ActivityMusicBinding(Object bindingComponent, View root, ToggleButton autoplay, ImageView backButton, ConstraintLayout rootLayout, MusicTimeLineSwitch scopeSwitch, RecyclerView songs, TextView tvEmptyRvText) {
        super(bindingComponent, root, 0);
        this.autoplay = autoplay;
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.scopeSwitch = scopeSwitch;
        this.songs = songs;
        this.tvEmptyRvText = tvEmptyRvText;
        // Each alias takes the same parameter as its partner above, so the two names cannot refer
        // to different views.
        this.autoPlayToggle = autoplay;
        this.actionButton = backButton;
        this.container = rootLayout;
        this.filter = scopeSwitch;
        this.emptyText = tvEmptyRvText;
    }
}
