package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the connected-device item views. Every field is final and set once in the
 * constructor.
 */
public abstract class ConstraintItemBinding extends ViewDataBinding {
    public final ConstraintLayout connectivity;
    public final TextView connectedDeviceBand;
    public final ImageView connectedDeviceImage;
    public final ConstraintLayout footer;
    public final TextView connectedDeviceName;
    /**
     * Views are stored as passed. Nothing is checked, so a null argument stays null.
     */
    public ConstraintItemBinding(Object _bindingComponent, View _root
            , ConstraintLayout connectivity, TextView connectedDeviceBand, ImageView connectedDeviceImage
            , ConstraintLayout footer, TextView connectedDeviceName) {
        super(_bindingComponent, _root, 0);
        this.connectivity = connectivity;
        this.connectedDeviceBand = connectedDeviceBand;
        this.connectedDeviceImage = connectedDeviceImage;
        this.footer = footer;
        this.connectedDeviceName = connectedDeviceName;
    }
}
