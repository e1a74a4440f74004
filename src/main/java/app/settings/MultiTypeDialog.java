/*
 * One class for six kinds of sheet, chosen by type at construction: 0 has left, right and close
 * buttons, 1 is a titled alert with okay and close buttons, 2 is a loading sheet and 3 a centred
 * loading Dialog. Type 4 is a progress sheet, and any other value gives an info sheet with a
 * styled note. setupDialog builds the window and binding for the type, and each later method
 * switches on the same type to cast the binding and pick the window. Only type 3 uses
 * builderDialog; every other type uses bottomSheetBuilder.
 */
package app.settings;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import app.databinding.LoadingBinding;
import app.databinding.LoadingStatusBinding;
import app.databinding.MessageDialogBinding;
import app.databinding.StressLevelBinding;
import app.databinding.ThreeButtonBinding;
import app.databinding.TitleMessageDialogBinding;
import app.listeners.IndexedClickListener;
import app.media.StyledTypefaceSpan;

import kotlin.text.StringsKt;

public final class MultiTypeDialog extends BaseBottomSheetDialog {
    public final Context context;
    public final ViewGroup container;
    /**
     * Fixed for the object's life, because every method switches on it to pick the binding class
     * and the window.
     */
    public final int type;

    public MultiTypeDialog(Context context, ViewGroup viewGroup, int type) {
        this.type = type;
        // Every branch does the same thing. The final fields must be assigned before setupDialog,
        // because it reads context and container, and any int, even a negative one, is accepted
        // and builds the info sheet.
        switch (type) {
            case 0:
                this.context = context;
                this.container = viewGroup;
                setupDialog();
                break;
            case 1:
                this.context = context;
                this.container = viewGroup;
                setupDialog();
                break;
            case 2:
                this.context = context;
                this.container = viewGroup;
                setupDialog();
                break;
            case 3:
                this.context = context;
                this.container = viewGroup;
                setupDialog();
                break;
            case 4:
                this.context = context;
                this.container = viewGroup;
                setupDialog();
                break;
            case 5:
                this.context = context;
                this.container = viewGroup;
                setupDialog();
                break;
            default:
                this.context = context;
                this.container = viewGroup;
                setupDialog();
                break;
        }
    }

    /**
     * Types 2, 3 and 4 close their window only while it is showing, and types 2 and 3 first stop
     * the spinner that showDialog started. Type 0, type 1 and every other value dismiss the bottom
     * sheet unconditionally.
     */
    public final void dismissDialog() {
        switch (this.type) {
            case 0:
                getBottomSheetBuilder().dismiss();
                return;
            case 1:
                getBottomSheetBuilder().dismiss();
                return;
            case 2:
                if (getBottomSheetBuilder().isShowing()) {
                    ((LoadingBinding) getBinding()).loadingIcon.stopLoading();
                    getBottomSheetBuilder().dismiss();
                    return;
                }
                return;
            case 3:
                // Type 3 acts on the plain Dialog, since it has no bottom sheet.
                if (getBuilderDialog().isShowing()) {
                    ((LoadingStatusBinding) getBinding()).loadingIcon.stopLoading();
                    getBuilderDialog().dismiss();
                    return;
                }
                return;
            case 4:
                if (getBottomSheetBuilder().isShowing()) {
                    getBottomSheetBuilder().dismiss();
                    return;
                }
                return;
            default:
                getBottomSheetBuilder().dismiss();
                return;
        }
    }

    /** dismissDialog and showDialog under the names the calendar screen's loading overlay calls. */
    public final void dismiss() {
        dismissDialog();
    }

    public final void show() {
        showDialog();
    }

    /** What runs when the user cancels the sheet (null: nothing). Type 3's plain Dialog has none. */
    public final void setCancelListener(Runnable listener) {
        // A null listener clears any earlier one. Otherwise the sheet's DialogInterface callback
        // is adapted to run the Runnable, and its dialog argument is ignored.
        if (bottomSheetBuilder != null) {
            bottomSheetBuilder.setOnCancelListener(listener == null ? null : dialog -> listener.run());
        }
    }

    /**
     * Type 0 falls to the default and reads the bottom sheet; only type 3 checks the plain Dialog.
     */
    public final boolean isDialogShowing() {
        switch (this.type) {
            case 1:
                return getBottomSheetBuilder().isShowing();
            case 2:
                return getBottomSheetBuilder().isShowing();
            case 3:
                return getBuilderDialog().isShowing();
            default:
                return getBottomSheetBuilder().isShowing();
        }
    }

    /**
     * Valid for types 1 to 4, whose bindings match these casts; type 4 is the one reached through
     * the default. The text goes to the binding's title property, the reverse of setTitle, which
     * fills the message property.
     */
    public final void setMessage(String str) {
        switch (this.type) {
            case 1:
                ((TitleMessageDialogBinding) getBinding()).setTitle(str);
                return;
            case 2:
                ((LoadingBinding) getBinding()).setTitle(str);
                return;
            case 3:
                ((LoadingStatusBinding) getBinding()).setTitle(str);
                return;
            default:
                ((MessageDialogBinding) getBinding()).setTitle(str);
                return;
        }
    }

    /* A blank title hides the title view. */
    public final void setTitle(String str) {
        View view;
        switch (this.type) {
            case 1: {
                boolean blank = str == null || StringsKt.isBlank(str);
                if (blank) {
                    ((TitleMessageDialogBinding) getBinding()).setMessage(null);
                    view = ((TitleMessageDialogBinding) getBinding()).titleView;
                } else {
                    ((TitleMessageDialogBinding) getBinding()).setMessage(str);
                    view = ((TitleMessageDialogBinding) getBinding()).titleView;
                }
                view.setVisibility(blank ? 8 : 0);
                return;
            }
            case 2: {
                boolean blank = str == null || StringsKt.isBlank(str);
                if (blank) {
                    ((LoadingBinding) getBinding()).setMessage(null);
                    view = ((LoadingBinding) getBinding()).titleView;
                } else {
                    ((LoadingBinding) getBinding()).setMessage(str);
                    view = ((LoadingBinding) getBinding()).titleView;
                }
                view.setVisibility(blank ? 8 : 0);
                return;
            }
            case 3: {
                boolean blank = str == null || StringsKt.isBlank(str);
                if (blank) {
                    ((LoadingStatusBinding) getBinding()).setMessage(null);
                    view = ((LoadingStatusBinding) getBinding()).titleView;
                } else {
                    ((LoadingStatusBinding) getBinding()).setMessage(str);
                    view = ((LoadingStatusBinding) getBinding()).titleView;
                }
                view.setVisibility(blank ? 8 : 0);
                return;
            }
            default: {
                boolean blank = str == null || StringsKt.isBlank(str);
                if (blank) {
                    ((MessageDialogBinding) getBinding()).setMessage(null);
                    view = ((MessageDialogBinding) getBinding()).titleView;
                } else {
                    ((MessageDialogBinding) getBinding()).setMessage(str);
                    view = ((MessageDialogBinding) getBinding()).titleView;
                }
                view.setVisibility(blank ? 8 : 0);
                return;
            }
        }
    }

    /**
     * Every bottom sheet here ignores back and outside touches. Each binding is inflated without
     * attaching it to container, which only supplies layout parameters, and its root becomes the
     * window's content view. Types 2, 3 and 4 wire no buttons, so their windows close only through
     * dismissDialog.
     */
    public final void setupDialog() {
        switch (this.type) {
            case 0: {
                bottomSheetBuilder = new BottomSheetDialog(this.context);
                getBottomSheetBuilder().setCanceledOnTouchOutside(false);
                getBottomSheetBuilder().setCancelable(false);
                LayoutInflater from = LayoutInflater.from(this.context);
                ViewGroup viewGroup = this.container;
                ViewDataBinding inflated = DataBindingUtil.inflate(from, R.layout.dialog_gps_error, viewGroup, false);
                this.binding = (ThreeButtonBinding) inflated;
                // After the content is set, the left, close and right buttons share
                // CancelClickListener with indices 0, 1 and 2.
                getBottomSheetBuilder().setContentView(((ThreeButtonBinding) getBinding()).getRoot());
                ((ThreeButtonBinding) getBinding()).leftButton.setOnClickListener(new CancelClickListener(this, 0));
                ((ThreeButtonBinding) getBinding()).closeButton.setOnClickListener(new CancelClickListener(this, 1));
                ((ThreeButtonBinding) getBinding()).rightButton.setOnClickListener(new CancelClickListener(this, 2));
                return;
            }
            case 1: {
                bottomSheetBuilder = new BottomSheetDialog(this.context);
                getBottomSheetBuilder().setCanceledOnTouchOutside(false);
                getBottomSheetBuilder().setCancelable(false);
                LayoutInflater from = LayoutInflater.from(this.context);
                ViewGroup viewGroup = this.container;
                ViewDataBinding inflated = DataBindingUtil.inflate(from, R.layout.dialog_generic_alert, viewGroup, false);
                this.binding = (TitleMessageDialogBinding) inflated;
                // The okay and close buttons share DismissClickListener with indices 0 and 1.
                getBottomSheetBuilder().setContentView(((TitleMessageDialogBinding) getBinding()).getRoot());
                ((TitleMessageDialogBinding) getBinding()).okayButton.setOnClickListener(new DismissClickListener(this, 0));
                ((TitleMessageDialogBinding) getBinding()).closeButton.setOnClickListener(new DismissClickListener(this, 1));
                return;
            }
            case 2: {
                bottomSheetBuilder = new BottomSheetDialog(this.context);
                getBottomSheetBuilder().setCanceledOnTouchOutside(false);
                getBottomSheetBuilder().setCancelable(false);
                LayoutInflater from = LayoutInflater.from(this.context);
                ViewGroup viewGroup = this.container;
                ViewDataBinding inflated = DataBindingUtil.inflate(from, R.layout.dialog_generic, viewGroup, false);
                this.binding = (LoadingBinding) inflated;
                getBottomSheetBuilder().setContentView(((LoadingBinding) getBinding()).getRoot());
                return;
            }
            case 3: {
                // Type 3 is a plain Dialog styled SheetDialog, not a bottom sheet, so
                // bottomSheetBuilder stays unset for it.
                builderDialog = new Dialog(this.context, R.style.SheetDialog);
                getBuilderDialog().setCanceledOnTouchOutside(false);
                getBuilderDialog().setCancelable(false);
                LayoutInflater from = LayoutInflater.from(this.context);
                ViewGroup viewGroup = this.container;
                ViewDataBinding inflated = DataBindingUtil.inflate(from, R.layout.dialog_center_generic, viewGroup, false);
                this.binding = (LoadingStatusBinding) inflated;
                getBuilderDialog().setContentView(((LoadingStatusBinding) getBinding()).getRoot());
                return;
            }
            case 4: {
                bottomSheetBuilder = new BottomSheetDialog(this.context);
                getBottomSheetBuilder().setCanceledOnTouchOutside(false);
                getBottomSheetBuilder().setCancelable(false);
                LayoutInflater from = LayoutInflater.from(this.context);
                ViewGroup viewGroup = this.container;
                ViewDataBinding inflated = DataBindingUtil.inflate(from, R.layout.dialog_generic_progress, viewGroup, false);
                this.binding = (MessageDialogBinding) inflated;
                getBottomSheetBuilder().setContentView(((MessageDialogBinding) getBinding()).getRoot());
                return;
            }
            default: {
                bottomSheetBuilder = new BottomSheetDialog(this.context);
                getBottomSheetBuilder().setCanceledOnTouchOutside(false);
                getBottomSheetBuilder().setCancelable(false);
                LayoutInflater from = LayoutInflater.from(this.context);
                ViewGroup viewGroup = this.container;
                ViewDataBinding inflated = DataBindingUtil.inflate(from, R.layout.dialog_spo2_info, viewGroup, false);
                this.binding = (StressLevelBinding) inflated;
                getBottomSheetBuilder().setContentView(((StressLevelBinding) getBinding()).getRoot());
                Context fontContext = this.context;
                SpannableString spannableString = new SpannableString(this.context.getString(R.string.spo2_info_note));
                // The poppins_medium font is applied to characters 0 to 3 of the note. 33 is
                // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays unstyled, and
                // setSpan throws if the note is shorter than four characters. The close button
                // then gets IndexedClickListener index 12.
                spannableString.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(fontContext, R.font.poppins_medium)), 0, 4, 33);
                ((StressLevelBinding) getBinding()).noteTv.setText(spannableString);
                ((StressLevelBinding) getBinding()).closeBtn.setOnClickListener(new IndexedClickListener(this, 12));
                return;
            }
        }
    }

    /**
     * Valid only for type 1, the sole type whose binding is TitleMessageDialogBinding with an
     * okayButton.
     */
    public final void setPositiveText(String str) {
        ((TitleMessageDialogBinding) getBinding()).okayButton.setText(str);
    }

    /**
     * Types 2 and 3 start their spinner before showing, to match the stop in dismissDialog. Type 3
     * shows the plain Dialog.
     */
    public final void showDialog() {
        switch (this.type) {
            case 0:
                getBottomSheetBuilder().show();
                return;
            case 1:
                getBottomSheetBuilder().show();
                return;
            case 2:
                ((LoadingBinding) getBinding()).loadingIcon.startLoading();
                getBottomSheetBuilder().show();
                return;
            case 3:
                ((LoadingStatusBinding) getBinding()).loadingIcon.startLoading();
                getBuilderDialog().show();
                return;
            case 4:
                getBottomSheetBuilder().show();
                return;
            default:
                getBottomSheetBuilder().show();
                return;
        }
    }

    /**
     * Valid for type 4's MessageDialogBinding. Both updates are posted to the views' message
     * queues, so they run on the UI thread and callers may be on other threads: kind 0 goes to
     * progressBar and kind 1 to messageView. progressBar is null-checked; messageView is not.
     */
    public final void postLayoutUpdate(int progress) {
        View view = ((MessageDialogBinding) getBinding()).progressBar;
        if (view != null) {
            view.post(new PercentProgressUpdater(this, progress, 0));
        }
        ((MessageDialogBinding) getBinding()).messageView.post(new PercentProgressUpdater(this, progress, 1));
    }
}
