/*
 * Shows a bottom sheet that explains or requests an Android runtime permission. Each constructor
 * stores its fields and then calls setupDialog, which picks the layout, binding type and click
 * listeners from mode. The setters and applyPermissionText then write text into that binding.
 * neverAskAgain is read by setupDialog and applyPermissionText and written by
 * setPermissionMessage, so the order of those calls decides which wording and button text appear.
 * Showing and dismissing go through the BottomSheetDialog that setupDialog stores.
 */
package app.settings;

import kotlin.text.StringsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import app.databinding.DeviceNameBinding;
import app.databinding.DialogPermissionRequestBinding;
import app.permission.ui.ActionClickListener;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.DataBindingComponent;

/**
 * Permission bottom sheet whose layout depends on mode. Mode 0 uses the generic action layout
 * (DeviceNameBinding) with PermissionSheetClickListener. Mode 1 uses the permission request layout with
 * PermissionDialogClickListener. Any other mode uses the same request layout with
 * ActionClickListener. The setters cast the binding, so they only work in a matching mode.
 * setButtons, setMessage, setTitle and hideCloseButton need mode 0. applyPermissionText and
 * setPermissionMessage need any other mode. A mismatch throws ClassCastException.
 */
public final class PermissionDialog extends BaseBottomSheetDialog {
    /**
     * Read by setupDialog to choose the layout (0, 1 or anything else), and by showDialog and
     * dismissDialog. Changing it after construction does not rebuild the binding unless
     * setupDialog is called again.
     */
    public int mode;
    /**
     * Source of every string and of the inflater; both constructors that take it reject null with
     * NullPointerException.
     */
    public final Context context;
    /**
     * Passed to the inflater only so that it can supply layout params; the inflated view is never
     * attached to it.
     */
    public final ViewGroup container;
    /**
     * When true, messages and the action button switch to their never-ask wording. In mode 0 it
     * also makes the sheet cancelable.
     */
    public boolean neverAskAgain;

    public PermissionDialog(final Context context, final ViewGroup container) {
        // The two-argument form uses mode 2, so setupDialog takes its default branch: the
        // permission request layout with ActionClickListener, and neverAskAgain false.
        mode = 2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.container = container;
        // setupDialog reads context, container, mode and neverAskAgain, so all of them must be
        // assigned before this call.
        this.setupDialog();
    }

    // Fills the title and message of the permission request layout for the given permission.
    public static void applyPermissionText(final PermissionDialog dialog, final String permission) {
        // A null permission throws NullPointerException here. An unrecognised permission matches
        // no case, so the heading and the message stay empty strings.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permission, "permission");
        String message = "";
        // The cast needs a DialogPermissionRequestBinding, so this only works for a dialog whose
        // mode is not 0; a mode 0 dialog throws ClassCastException.
        final DialogPermissionRequestBinding titleBinding = (DialogPermissionRequestBinding) dialog.getBinding();
        final Context context = dialog.context;
        String title;
        // The string switch compares with equals against full permission names. READ_PHONE_STATE
        // and CALL_PHONE share the phone_state title.
        switch (permission) {
            case "android.permission.READ_CALL_LOG":
                title = context.getString(R.string.call_log_permission_title);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri\u2026all_log_permission_title)");
                break;
            case "android.permission.ACCESS_FINE_LOCATION":
                title = context.getString(R.string.location_permission_title);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri\u2026ocation_permission_title)");
                break;
            case "android.permission.ANSWER_PHONE_CALLS":
                title = context.getString(R.string.telephone_permission_title);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri\u2026lephone_permission_title)");
                break;
            case "android.permission.READ_EXTERNAL_STORAGE":
                title = context.getString(R.string.title_storage_turned_off);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri\u2026title_storage_turned_off)");
                break;
            case "android.permission.READ_PHONE_STATE":
                title = context.getString(R.string.phone_state_permission_title);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri\u2026e_state_permission_title)");
                break;
            case "android.permission.CALL_PHONE":
                title = context.getString(R.string.phone_state_permission_title);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri\u2026e_state_permission_title)");
                break;
            case "android.permission.CAMERA":
                title = context.getString(R.string.camera_permission_title);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri\u2026.camera_permission_title)");
                break;
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                title = context.getString(R.string.write_storage_permission_title);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri\u2026storage_permission_title)");
                break;
            case "android.permission.ACTIVITY_RECOGNITION":
                title = context.getString(R.string.body_sensor);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.body_sensor)");
                break;
            case "android.permission.READ_CONTACTS":
                title = context.getString(R.string.contact_permission_title);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri\u2026contact_permission_title)");
                break;
            default:
                title = "";
                break;
        }
        // The permission heading goes to setSubtitle, and the explanation chosen below goes to
        // setTitle.
        titleBinding.setSubtitle(title);
        final DialogPermissionRequestBinding messageBinding;
        // neverAskAgain comes from the four-argument constructor or from the latest
        // setPermissionMessage call.
        if (dialog.neverAskAgain) {
            messageBinding = (DialogPermissionRequestBinding) dialog.getBinding();
            final Context context1 = dialog.context;
            // Never-ask wording differs per permission. CALL_PHONE and READ_PHONE_STATE share a
            // title but get different messages here.
            switch (permission) {
                case "android.permission.READ_CALL_LOG":
                    message = context1.getString(R.string.call_log_permission_never_ask_message);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026ission_never_ask_message)");
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                    message = context1.getString(R.string.location_permission_never_ask_message);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026ission_never_ask_message)");
                    break;
                case "android.permission.ANSWER_PHONE_CALLS":
                    message = context1.getString(R.string.answer_phone_call_permission_never_ask_message);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026ission_never_ask_message)");
                    break;
                case "android.permission.READ_EXTERNAL_STORAGE":
                    message = context1.getString(R.string.allow_to_access_photos_media_and_files_on_device_never_ask_msg);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026_on_device_never_ask_msg)");
                    break;
                case "android.permission.READ_PHONE_STATE":
                    message = context1.getString(R.string.phone_state_permission_never_ask_message);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026ission_never_ask_message)");
                    break;
                case "android.permission.CALL_PHONE":
                    message = context1.getString(R.string.phone_state_permission_to_mange_phone_calls_never_ask_msg);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026hone_calls_never_ask_msg)");
                    break;
                case "android.permission.CAMERA":
                    if (kotlin.jvm.internal.Intrinsics.areEqual("", "qr_code")) {
                        message = context1.getString(R.string.camera_permission_qr_scanner_message);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "{\n                contex\u2026er_message)\n            }");
                        break;
                    }
                    message = context1.getString(R.string.camera_permission_message);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "{\n                contex\u2026on_message)\n            }");
                    break;
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    message = context1.getString(R.string.write_storage_permission_never_ask_message);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026ission_never_ask_message)");
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    message = context1.getString(R.string.body_sensor_permission_never_ask_message);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026ission_never_ask_message)");
                    break;
                case "android.permission.READ_CONTACTS":
                    message = context1.getString(R.string.contact_name_permission_never_ask_message);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026ission_never_ask_message)");
                    break;
                default:
                    break;
            }
        } else {
            messageBinding = (DialogPermissionRequestBinding) dialog.getBinding();
            final Context context1 = dialog.context;
            // ACTIVITY_RECOGNITION has no required variant. Outside never-ask mode it reuses its
            // never-ask message under its body_sensor title.
            switch (permission) {
                // Required-variant wording; ACCESS_FINE_LOCATION uses its plain
                // location_permission_message here.
                case "android.permission.READ_CALL_LOG":
                    message = context1.getString(R.string.call_log_permission_required_message);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026mission_required_message)");
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                    message = context1.getString(R.string.location_permission_message);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026ation_permission_message)");
                    break;
                case "android.permission.ANSWER_PHONE_CALLS":
                    message = context1.getString(R.string.answer_phone_call_permission_required_message);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026mission_required_message)");
                    break;
                case "android.permission.READ_EXTERNAL_STORAGE":
                    message = context1.getString(R.string.allow_to_access_photos_media_and_files_on_device);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026edia_and_files_on_device)");
                    break;
                case "android.permission.READ_PHONE_STATE":
                    message = context1.getString(R.string.phone_state_permission_required_message);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026mission_required_message)");
                    break;
                case "android.permission.CALL_PHONE":
                    message = context1.getString(R.string.phone_state_permission_to_mange_phone_calls_required_msg);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026phone_calls_required_msg)");
                    break;
                case "android.permission.CAMERA":
                    if (kotlin.jvm.internal.Intrinsics.areEqual("", "qr_code")) {
                        message = context1.getString(R.string.camera_permission_qr_scanner_message);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "{\n                contex\u2026er_message)\n            }");
                        break;
                    }
                    message = context1.getString(R.string.camera_permission_message);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "{\n                contex\u2026on_message)\n            }");
                    break;
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    message = context1.getString(R.string.write_storage_permission_required_message);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026mission_required_message)");
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    message = context1.getString(R.string.body_sensor_permission_never_ask_message);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026ission_never_ask_message)");
                    break;
                case "android.permission.READ_CONTACTS":
                    message = context1.getString(R.string.contact_name_permission_required_message);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026mission_required_message)");
                    break;
                default:
                    break;
            }
        }
        // For example, READ_CALL_LOG with neverAskAgain false sets the subtitle to
        // call_log_permission_title and the title to call_log_permission_required_message.
        messageBinding.setTitle(message);
    }

    /**
     * Every mode dismisses the same stored sheet; the mode only decides which binding sits inside
     * it.
     */
    public final void dismissDialog() {
        switch (mode) {
            case 0:
                this.getBottomSheetBuilder().dismiss();
                break;
            case 1:
                this.getBottomSheetBuilder().dismiss();
                break;
            default:
                this.getBottomSheetBuilder().dismiss();
                break;
        }
    }

    /** The short names most of the screens call. */
    public final void dismiss() {
        dismissDialog();
    }

    public final void show() {
        showDialog();
    }

    /**
     * Every branch shows the same stored sheet. Each constructor calls setupDialog first, so the
     * sheet exists by the time this runs.
     */
    public final void showDialog() {
        switch (mode) {
            case 0:
                this.getBottomSheetBuilder().show();
                break;
            case 1:
                this.getBottomSheetBuilder().show();
                break;
            default:
                this.getBottomSheetBuilder().show();
                break;
        }
    }

    /**
     * mode and neverAskAgain are fixed before setupDialog builds the sheet. For example, mode 1
     * with neverAskAgain true gives the request layout with PermissionDialogClickListener and an
     * action button that reads the request string.
     */
    public PermissionDialog(final Context context, final ViewGroup container, final boolean neverAskAgain, final int mode) {
        this.mode = mode;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.container = container;
        this.neverAskAgain = neverAskAgain;
        this.setupDialog();
    }

    public PermissionDialog(final Context context, final ViewGroup viewGroup, final boolean b, final int mode, final kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((Context)context, viewGroup, false, 0);
    }

    /**
     * Only valid in mode 0, where closeBtn belongs to the DeviceNameBinding. GONE also removes the
     * button's layout space.
     */
    public final void hideCloseButton() {
        final View closeBtn = ((DeviceNameBinding) this.getBinding()).closeBtn;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(closeBtn, "binding.closeBtn");
        closeBtn.setVisibility(8);
    }

    /**
     * Only valid when mode is not 0. s fills the permission_title format for the subtitle. When b
     * is true, the action button reads the request string and the title is permission_never_ask
     * formatted with s2, then s. Otherwise s2 becomes the title as given. b is also stored in
     * neverAskAgain, so a later applyPermissionText call picks the matching wording.
     */
    public final void setPermissionMessage(final String s, final String s2, final boolean b) {
        this.neverAskAgain = b;
        ((DialogPermissionRequestBinding) this.getBinding()).setSubtitle(this.context.getString(R.string.permission_title, new Object[] { s }));
        if (b) {
            ((DialogPermissionRequestBinding) this.getBinding()).actionButton.setText(this.context.getString(R.string.request));
            ((DialogPermissionRequestBinding) this.getBinding()).setTitle(this.context.getString(R.string.permission_never_ask, new Object[] { s2, s }));
            // Returning here keeps the plain s2 title below from overwriting the formatted one.
            return;
        }
        ((DialogPermissionRequestBinding) this.getBinding()).setTitle(s2);
    }

    /**
     * Only valid in mode 0. The action text is always set. The deny button shows negativeText, or
     * is hidden when negativeText is null, empty or only whitespace; for example, "  " hides it.
     */
    public final void setButtons(final String text, final String negativeText) {
        ((DeviceNameBinding) this.getBinding()).actionButton.setText((CharSequence)text);
        final boolean b = negativeText == null || StringsKt.isBlank(negativeText);
        if (!b) {
            ((DeviceNameBinding) this.getBinding()).denyButton.setText((CharSequence)negativeText);
            final View denyButton = ((DeviceNameBinding) this.getBinding()).denyButton;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(denyButton, "binding.denyButton");
            denyButton.setVisibility(0);
        }
        else {
            final View denyButton2 = ((DeviceNameBinding) this.getBinding()).denyButton;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(denyButton2, "binding.denyButton");
            denyButton2.setVisibility(8);
        }
    }

    /**
     * Only valid in mode 0. A null argument throws NullPointerException; the text goes into the
     * binding's title.
     */
    public final void setMessage(final String title) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "message");
        ((DeviceNameBinding) this.getBinding()).setTitle(title);
    }

    /**
     * Only valid in mode 0. Null or blank text clears the subtitle and hides titleView (GONE). Any
     * other text sets the subtitle and makes titleView visible.
     */
    public final void setTitle(final String subtitle) {
        View titleView;
        int visibility;
        if (subtitle == null || StringsKt.isBlank(subtitle)) {
            ((DeviceNameBinding) this.getBinding()).setSubtitle(null);
            titleView = ((DeviceNameBinding) this.getBinding()).titleView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(titleView, "binding.titleView");
            visibility = 8;
        }
        else {
            ((DeviceNameBinding) this.getBinding()).setSubtitle(subtitle);
            titleView = ((DeviceNameBinding) this.getBinding()).titleView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(titleView, "binding.titleView");
            visibility = 0;
        }
        titleView.setVisibility(visibility);
    }

    /**
     * Each call builds a new BottomSheetDialog and binding and stores them in the inherited
     * fields, replacing the earlier ones, so setters must run after it. Mode 1 and the default
     * branch inflate the same request layout. They differ only in the listener class and, for mode
     * 1, the never-ask button text.
     */
    public final void setupDialog() {
        switch (mode) {
            case 1: {
                bottomSheetBuilder = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
                this.getBottomSheetBuilder().setCanceledOnTouchOutside(false);
                this.getBottomSheetBuilder().setCancelable(false);
                final LayoutInflater inflater = LayoutInflater.from(context);
                final DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
                final DialogPermissionRequestBinding inflate2 = (DialogPermissionRequestBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_permission_request, container, false, null);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(LayoutInflater.f\u2026ntext), viewGroup, false)");
                binding = inflate2;
                // Mode 1 routes actionButton, closeButton and cancelButton to
                // PermissionDialogClickListener kinds 0, 1 and 2.
                this.getBottomSheetBuilder().setContentView(((DialogPermissionRequestBinding) this.getBinding()).getRoot());
                ((DialogPermissionRequestBinding) this.getBinding()).actionButton.setOnClickListener(new PermissionDialogClickListener(this, 0));
                ((DialogPermissionRequestBinding) this.getBinding()).closeButton.setOnClickListener(new PermissionDialogClickListener(this, 1));
                ((DialogPermissionRequestBinding) this.getBinding()).cancelButton.setOnClickListener(new PermissionDialogClickListener(this, 2));
                // With neverAskAgain set, the action button reads the request string; otherwise
                // the text from the layout is left as it is.
                if (neverAskAgain) {
                    ((DialogPermissionRequestBinding) this.getBinding()).actionButton.setText(this.context.getString(R.string.request));
                    break;
                }
                break;
            }
            // Reached for every mode other than 0 and 1, including the 2 set by the two-argument
            // constructor. Both cancel flags are false here, whatever neverAskAgain holds.
            default: {
                bottomSheetBuilder = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
                this.getBottomSheetBuilder().setCanceledOnTouchOutside(false);
                this.getBottomSheetBuilder().setCancelable(false);
                final LayoutInflater inflater = LayoutInflater.from(context);
                final DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
                final DialogPermissionRequestBinding inflate = (DialogPermissionRequestBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_permission_request, container, false, null);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026ntext), viewGroup, false)");
                binding = inflate;
                // The same three buttons as in mode 1, but routed to ActionClickListener kinds 0,
                // 1 and 2.
                this.getBottomSheetBuilder().setContentView(((DialogPermissionRequestBinding) this.getBinding()).getRoot());
                ((DialogPermissionRequestBinding) this.getBinding()).actionButton.setOnClickListener(new ActionClickListener(this, 0));
                ((DialogPermissionRequestBinding) this.getBinding()).closeButton.setOnClickListener(new ActionClickListener(this, 1));
                ((DialogPermissionRequestBinding) this.getBinding()).cancelButton.setOnClickListener(new ActionClickListener(this, 2));
                break;
            }
            case 0: {
                bottomSheetBuilder = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
                // Here cancelability follows neverAskAgain: with true, back and tapping outside
                // close the sheet; with false, only the buttons can.
                this.getBottomSheetBuilder().setCanceledOnTouchOutside(neverAskAgain);
                this.getBottomSheetBuilder().setCancelable(neverAskAgain);
                final LayoutInflater inflater = LayoutInflater.from(context);
                final DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
                final DeviceNameBinding inflate3 = (DeviceNameBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_generic_action, container, false, null);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate3, "inflate(LayoutInflater.f\u2026ntext), viewGroup, false)");
                binding = inflate3;
                // actionButton, closeBtn and denyButton go to PermissionSheetClickListener kinds
                // 0, 1 and 2. Kind 1 forwards its click to the deny button.
                this.getBottomSheetBuilder().setContentView(((DeviceNameBinding) this.getBinding()).getRoot());
                ((DeviceNameBinding) this.getBinding()).actionButton.setOnClickListener(new PermissionSheetClickListener(this, 0));
                ((DeviceNameBinding) this.getBinding()).closeBtn.setOnClickListener(new PermissionSheetClickListener(this, 1));
                ((DeviceNameBinding) this.getBinding()).denyButton.setOnClickListener(new PermissionSheetClickListener(this, 2));
                break;
            }
        }
    }
}
