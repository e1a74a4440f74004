/*
 * Holds the views of fragment_single_band under generic names and again under the names the
 * single-band screen reads. Each alias is the same object as one generic field, except backButton,
 * which the constructor looks up by id under the root, and container, which is the root itself.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ItemCardBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS;

    public final ImageView thumbnailView;
    public final ConstraintLayout contentLayout;
    public final MaterialButton actionButton;
    public final ImageView iconView;
    public final TextView nameView;
    public final View divider;

    // The same views under the names the single-band screen's code reads them by.
    public final View backButton;
    public final MaterialButton retryButton;
    public final ImageView bandImage;
    public final TextView bandName;
    public final ImageView helpButton;
    /** The screen's root, which its dialogs go over. */
    public final ConstraintLayout container;

    static {
        DEFAULT_FLAGS = 0;
    }

    public ItemCardBinding(Object _bindingComponent, View _root, ImageView thumbnailView,
            ConstraintLayout contentLayout, MaterialButton actionButton, ImageView iconView, TextView nameView,
            View divider) {
        super(_bindingComponent, _root, 0);
        this.thumbnailView = thumbnailView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.nameView = nameView;
        this.divider = divider;
        // findViewById returns null when no view with id back_button lies under the root, so
        // backButton can be null.
        this.backButton = _root.findViewById(R.id.back_button);
        this.retryButton = actionButton;
        this.bandImage = iconView;
        this.bandName = nameView;
        // The alias names do not follow the generic ones (helpButton is the thumbnail, retryButton
        // the action button), so check this block before using either name.
        this.helpButton = thumbnailView;
        // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
        this.container = (ConstraintLayout) _root;
    }

  public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_single_band, parent, attachToParent);
  }
}
