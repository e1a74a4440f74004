/*
 * Abstract binding base for a paged history view. It holds an icon, back, next and save buttons, a
 * frame container with a separator, a list container, and two RecyclerViews. The constructor
 * stores the views given to it in final fields and observes no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HistoryPagerBinding extends ViewDataBinding {

    public static final int sDefaultFlags = 0;

    public final ImageView iconView;
    public final AppCompatButton backButton;
    public final AppCompatButton nextButton;
    public final AppCompatButton saveButton;
    public final FrameLayout container;
    public final View separator;
    public final LinearLayout listContainer;
    /**
     * A RecyclerView shows no rows until it has an adapter and a layout manager, and this binding
     * sets neither on these two lists.
     */
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;

    public HistoryPagerBinding(Object bindingComponent, View root, ImageView iconView, AppCompatButton backButton, AppCompatButton nextButton, AppCompatButton saveButton, FrameLayout container, View separator, LinearLayout listContainer, RecyclerView primaryList, RecyclerView secondaryList) {
        super(bindingComponent, root, sDefaultFlags);
        this.iconView = iconView;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.saveButton = saveButton;
        this.container = container;
        this.separator = separator;
        this.listContainer = listContainer;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }

}
