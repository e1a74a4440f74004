/*
 * Abstract binding for a dialog with title and message texts, a progress bar and a percentage
 * text. Subclasses implement setTitle and setMessage for the two String fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MessageDialogBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public String title;
    public String message;
    public final ProgressBar progressBar;
    public final TextView percentText;
    public final TextView messageView;
    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The messageText parameter is stored as messageView. Callers pass the title view first and
     * the percent text last.
     */
    public MessageDialogBinding(Object dataBindingComponent, View view, TextView titleView, TextView messageText, ProgressBar progressBar, TextView percentText) {
        super(dataBindingComponent, view, 0);
        this.progressBar = progressBar;
        this.percentText = percentText;
        this.messageView = messageText;
        this.titleView = titleView;
    }

    public abstract void setTitle(String title);

    public abstract void setMessage(String message);
}
