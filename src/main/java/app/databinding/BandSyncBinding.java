/*
 * Abstract base for a binding that holds one row's views. The constructor stores each view,
 * exposes two of them under a second pair of names, and leaves the Music view model to a
 * subclass's setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import api.request.Music;

public abstract class BandSyncBinding extends ViewDataBinding {

    public final ImageView icon;
    /**
     * Set only through setViewModel; it is null until then.
     */
    public Music viewModel;
    public final ProgressBar progressBar;
    public final ImageView arrowIcon;
    public final TextView valueText;
    public final TextView unitText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout contentLayout;
    public final ImageView statusIcon;

    // The same views under the names the music list's adapter reads (item_music_details): the
    // album art and the play/pause button.
    public final ImageView albumArt, playPauseIcon;

    /**
     * Parameters come in a different order from the fields. Callers must pass the views in this
     * order, for example arrowIcon before titleText, because several share a type and would
     * compile in the wrong place.
     */
    public BandSyncBinding(Object dataBindingComponent, View view, ImageView icon, ImageView arrowIcon, TextView titleText, TextView subtitleText, ConstraintLayout contentLayout, ImageView statusIcon, ProgressBar progressBar, TextView valueText, TextView unitText) {
        // The 0 tells ViewDataBinding that this binding observes no fields.
        super(dataBindingComponent, view, 0);
        this.icon = icon;
        this.arrowIcon = arrowIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.statusIcon = statusIcon;
        // albumArt and arrowIcon are one view object, so a change made through either name shows
        // in both; playPauseIcon and statusIcon are likewise one view.
        this.albumArt = arrowIcon;
        this.playPauseIcon = statusIcon;
        this.progressBar = progressBar;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    public abstract void setViewModel(Music viewModel);
}
