/*
 * Abstract binding that holds a row's five views (two layouts, an image and two text views) and
 * also publishes each one under a second field name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintItemBinding extends ViewDataBinding {
    public final ConstraintLayout connectivity;
    public final TextView connectedDeviceBand;
    public final ImageView connectedDeviceImage;
    public final ConstraintLayout footer;
    public final TextView connectedDeviceName;
    // The same views under the names the bottom bar's adapter reads (adapter_bottom_nav): the row,
    // the pill holding icon and title, the icon, the title and the caption under the pill.
    public final ConstraintLayout mainLayer;
    public final ConstraintLayout constraintLayout;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView captionText;
    public ConstraintItemBinding(Object _bindingComponent, View _root
            , ConstraintLayout connectivity, TextView connectedDeviceBand, ImageView connectedDeviceImage
            , ConstraintLayout footer, TextView connectedDeviceName) {
        // The 0 tells ViewDataBinding that there are no observable local fields to track.
        super(_bindingComponent, _root, 0);
        this.connectivity = connectivity;
        this.connectedDeviceBand = connectedDeviceBand;
        this.connectedDeviceImage = connectedDeviceImage;
        this.footer = footer;
        this.connectedDeviceName = connectedDeviceName;
        // Each alias is the same object as its original: mainLayer is footer, constraintLayout is
        // connectivity, iconView is the device image, titleText is the band text and captionText
        // is the device name, so a change made through either name affects the same view.
        this.mainLayer = footer;
        this.constraintLayout = connectivity;
        this.iconView = connectedDeviceImage;
        this.titleText = connectedDeviceBand;
        this.captionText = connectedDeviceName;
    }
}
