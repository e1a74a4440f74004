/*
 * Holds a task progress row: title and subtitle texts, a progress bar with a percentage text, an
 * icon, a loading container and a message. It also holds a Tasks state and an Integer progress,
 * set through abstract setters. The constructor stores the eight views and gives the icon and the
 * root second names that point at the same objects.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import api.request.Tasks;

public abstract class ProgressBinding3 extends ViewDataBinding {

    /**
     * The two bound values stay null until they are assigned, so any code reading them must handle
     * null.
     */
    public Tasks mState;

    public Integer mProgressValue;

    public final ConstraintLayout root;

    public final TextView title;

    public final TextView subtitle;

    public final ProgressBar progressBar;

    public final TextView percentageText;

    public final ImageView icon;

    public final ConstraintLayout loadingContainer;

    public final TextView messageText;

    // The same views under the names the goals summary list reads: the task's icon and its row.
    public final ImageView iconView;
    public final ConstraintLayout container;

    public ProgressBinding3(Object _bindingComponent, View _root
        , ConstraintLayout root
        , TextView title
        , TextView subtitle
        , ProgressBar progressBar
        , TextView percentageText
        , ImageView icon
        , ConstraintLayout loadingContainer
        , TextView messageText
    ) {
        // The 0 is the observable local field count, so no field listeners are set up.
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.progressBar = progressBar;
        this.percentageText = percentageText;
        this.icon = icon;
        this.loadingContainer = loadingContainer;
        this.messageText = messageText;
        // Both aliases are final copies of the same references, so they can never diverge from
        // icon and root.
        this.iconView = icon;
        this.container = root;
    }

    /**
     * Abstract, so the concrete subclass decides how the state and the progress reach the views.
     */
    public abstract void setState(Tasks state);

    public abstract void setProgress(Integer progressValue);

}
