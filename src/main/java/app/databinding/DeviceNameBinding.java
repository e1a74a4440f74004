/*
 * Abstract binding for a name dialog with cancel, back and confirm buttons and two text views. The
 * same layout also serves a generic action prompt. The constructor fills each view field and then
 * four alias fields that point at the same views. Subclasses implement setTitle and setSubtitle.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceNameBinding extends ViewDataBinding {

    public static final int sDefaultFlags = 0;

    public final Button cancelButton;
    public final ImageButton backButton;
    public final Button confirmButton;
    public final TextView nameText;
    public final TextView descriptionText;
    // The same views under the names the generic action prompt (PermissionDialog's mode 0) reads.
    public final Button actionButton;
    public final Button denyButton;
    public final ImageButton closeBtn;
    public final TextView titleView;

    public DeviceNameBinding(Object bindingComponent, View root, Button cancelButton, ImageButton backButton, Button confirmButton, TextView nameText, TextView descriptionText) {
        super(bindingComponent, root, sDefaultFlags);
        this.cancelButton = cancelButton;
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        // The aliases are: actionButton is confirmButton, denyButton is cancelButton, closeBtn is
        // backButton, and titleView is descriptionText, not nameText.
        this.actionButton = confirmButton;
        this.denyButton = cancelButton;
        this.closeBtn = backButton;
        this.titleView = descriptionText;
    }

    public abstract void setTitle(String title);

    /**
     * Starts null and is left for a subclass's setTitle to fill; subtitle works the same way.
     */
    public String title;

    public abstract void setSubtitle(String subtitle);

    public String subtitle;
}
