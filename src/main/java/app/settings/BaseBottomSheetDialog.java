/*
 * Base class for the settings bottom sheets. It holds the BottomSheetDialog and the data binding
 * that subclasses create in their constructors, an optional SettingsCallback, and a transient
 * message alert. The getters throw Kotlin's uninitialized-property exception while their field is
 * null, so subclasses must assign bottomSheetBuilder and binding before calling them. showMessage
 * dismisses any previous alert before showing a new one.
 */
package app.settings;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.ActionPanelBinding;

public abstract class BaseBottomSheetDialog<T extends ViewDataBinding> {
    public BottomSheetDialog bottomSheetBuilder;
    public T binding;
    /**
     * May be null; callers check it before calling onConfirm or onCancel.
     */
    public SettingsCallback actionListener;
    /**
     * getBuilderDialog throws until this field is assigned.
     */
    public Dialog builderDialog;
    public BandDisconnectAlert messageDialog;

    /** Replaces any visible message dialog with a new one showing the given text. */
    public final void showMessage(String message, Context context, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter((Object)viewGroup, "viewGroup");
        BandDisconnectAlert bandDisconnectAlert = this.messageDialog;
        if (bandDisconnectAlert != null) {
            bandDisconnectAlert.dismissNow();
        }
        // A new alert is built on each call, and its label is set through its ActionPanelBinding
        // before showTimed displays it.
        this.messageDialog = new BandDisconnectAlert(context, viewGroup);
        ((ActionPanelBinding)this.messageDialog.getBinding()).setLabel(message);
        bandDisconnectAlert = this.messageDialog;
        if (bandDisconnectAlert != null) {
            bandDisconnectAlert.showTimed();
        }
    }

    public final Dialog getBuilderDialog() {
        Dialog dialog = this.builderDialog;
        if (dialog != null) {
            return dialog;
        }
        // This call throws, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException((String)"builderDialog");
        return null;
    }

    public final BottomSheetDialog getBottomSheetBuilder() {
        BottomSheetDialog bottomSheetDialog = this.bottomSheetBuilder;
        if (bottomSheetDialog != null) {
            return bottomSheetDialog;
        }
        // Throws while the sheet has not been created; the message names the property "builder".
        Intrinsics.throwUninitializedPropertyAccessException((String)"builder");
        return null;
    }

    /** Sets the binding the getter hands out (the sheets that inflate it themselves). */
    public final void setBinding(T binding) {
        this.binding = binding;
    }

    /** The sheet itself (getBottomSheetBuilder), under the name the heart rate and temperature sheets use. */
    public final BottomSheetDialog getDialog() {
        return getBottomSheetBuilder();
    }

    public final T getBinding() {
        // Throws until a subclass assigns binding, either directly or through setBinding.
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            return (T)viewDataBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
        return null;
    }
}
