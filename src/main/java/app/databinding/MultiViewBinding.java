/*
 * Abstract binding for three band-status views and an optional model view. Its four constructors
 * fill the same roles with different widget types in different parameter orders, and overload
 * resolution picks one from the static argument types.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class MultiViewBinding extends ViewDataBinding {
    public final View bandOutSyncProgress;
    public final View bandOutDivider;
    public final View bandOutFirmwareUpdate;
    /**
     * Unlike the other three fields this one is not final, because the first constructor never
     * assigns it and leaves it null; code reading it must allow for that.
     */
    public TextView bandModel;

    /**
     * Here the divider may be any View and no model view is given.
     */
    public MultiViewBinding(Object _bindingComponent, View _root
            , View bandOutSyncProgress, View bandOutDivider, View bandOutFirmwareUpdate) {
        super(_bindingComponent, _root, 0);
        this.bandOutSyncProgress = bandOutSyncProgress;
        this.bandOutDivider = bandOutDivider;
        this.bandOutFirmwareUpdate = bandOutFirmwareUpdate;
    }

    public MultiViewBinding(Object _bindingComponent, View _root
            , ImageView bandOutSyncProgress, ImageView bandOutDivider, MaterialButton bandModel
            , ImageView bandOutFirmwareUpdate) {
        super(_bindingComponent, _root, 0);
        this.bandOutSyncProgress = bandOutSyncProgress;
        this.bandOutDivider = bandOutDivider;
        this.bandModel = bandModel;
        this.bandOutFirmwareUpdate = bandOutFirmwareUpdate;
    }

    /**
     * Here the model view is the second parameter and the divider the third, so positional calls
     * must match this order.
     */
    public MultiViewBinding(Object _bindingComponent, View _root
            , TextView bandOutSyncProgress, MaterialButton bandModel, MaterialButton bandOutDivider
            , MaterialButton bandOutFirmwareUpdate) {
        super(_bindingComponent, _root, 0);
        this.bandOutSyncProgress = bandOutSyncProgress;
        this.bandModel = bandModel;
        this.bandOutDivider = bandOutDivider;
        this.bandOutFirmwareUpdate = bandOutFirmwareUpdate;
    }

    /**
     * Here the firmware update view comes first and is a CardView, so a CardView in the first
     * position selects this constructor.
     */
    public MultiViewBinding(Object _bindingComponent, View _root
            , CardView bandOutFirmwareUpdate, ImageView bandOutSyncProgress, ImageView bandOutDivider
            , TextView bandModel) {
        super(_bindingComponent, _root, 0);
        this.bandOutFirmwareUpdate = bandOutFirmwareUpdate;
        this.bandOutSyncProgress = bandOutSyncProgress;
        this.bandOutDivider = bandOutDivider;
        this.bandModel = bandModel;
    }
}
