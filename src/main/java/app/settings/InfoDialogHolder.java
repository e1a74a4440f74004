/*
 * Builds and controls one of five bottom-sheet dialogs, picked by a variant number given at
 * construction. The constructor stores the context and parent, creates a main-thread Handler for
 * every variant except 4, then calls setupDialog. setupDialog inflates the matching layout into
 * the inherited binding and sheet fields and wires the buttons. showDialog shows the sheet, first
 * posting a delayed DispatchRunnable for variants 0 and 1, and dismissDialog only dismisses.
 * Variant 4 is the image-pick sheet; its listener comes through the second constructor and is
 * stored in the same handler field.
 */
package app.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import app.databinding.AbstractThreeTextBinding;
import app.databinding.BaseBinding;
import app.databinding.CloseButtonBinding;
import app.databinding.EmptyBinding;
import app.databinding.ImageButtonBinding;
import caldabex.reflex.callbacks.ClickHandler;
import app.ui.callbacks.DispatchRunnable;
import app.listeners.InfoDialogListener;

public final class InfoDialogHolder extends BaseBottomSheetDialog {
    /**
     * Going by the layouts: 0 multiple bands found, 1 number verified, 2 sleep debt info, 3 sleep
     * score info, and any other value the image-pick sheet; it is fixed for the life of the
     * instance.
     */
    public final int variant;
    public final Context context;
    public final ViewGroup container;
    /**
     * Typed Object because it holds a Handler for most variants but the InfoDialogListener for
     * variant 4; showDialog casts it to Handler only for variants 0 and 1.
     */
    public Object handler;
    /** Told when an info sheet (sleep debt, sleep score) is closed by its button; may be null. */
    public SettingsCallback callback;

    /**
     * Each branch assigns both final fields before setupDialog, because setupDialog reads context
     * and container to inflate the layout.
     */
    public InfoDialogHolder(Context context, ViewGroup viewGroup, int i) {
        this.variant = i;
        switch (i) {
            case 0:
                this.context = context;
                this.container = viewGroup;
                this.handler = new Handler(Looper.getMainLooper());
                setupDialog();
                return;
            case 1:
                this.context = context;
                this.container = viewGroup;
                this.handler = new Handler(Looper.getMainLooper());
                setupDialog();
                return;
            case 2:
                this.context = context;
                this.container = viewGroup;
                this.handler = new Handler(Looper.getMainLooper());
                setupDialog();
                return;
            case 3:
                this.context = context;
                this.container = viewGroup;
                this.handler = new Handler(Looper.getMainLooper());
                setupDialog();
                return;
            case 4:
                // this variant is created without a handler
                this.context = context;
                this.container = viewGroup;
                setupDialog();
                return;
            default:
                this.context = context;
                this.container = viewGroup;
                this.handler = new Handler(Looper.getMainLooper());
                setupDialog();
                return;
        }
    }

    /**
     * The image pick sheet (variant 4): its buttons call the listener (DialogClickListener).
     */
    public InfoDialogHolder(Context context, ViewGroup viewGroup, InfoDialogListener listener) {
        // Delegating with 4 builds the image-pick sheet before the listener is stored, so handler
        // is still null while setupDialog runs.
        this(context, viewGroup, 4);
        this.handler = listener;
    }

    /**
     * Each branch creates the sheet, sets its cancel rules, inflates its layout without attaching
     * it to container (attach is false) and sets it as content; the constructor calls this once.
     */
    public final void setupDialog() {
        switch (this.variant) {
            case 0:
                bottomSheetBuilder = new BottomSheetDialog(this.context);
                // Variants 0 to 3 cannot be closed by an outside tap or the back key, only by code
                // such as dismissDialog or a button handler.
                getBottomSheetBuilder().setCanceledOnTouchOutside(false);
                getBottomSheetBuilder().setCancelable(false);
                ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_multiple_bands_found, this.container, false, null);
                binding = (EmptyBinding) inflate;
                getBottomSheetBuilder().setContentView(((EmptyBinding) getBinding()).getRoot());
                return;
            case 1:
                bottomSheetBuilder = new BottomSheetDialog(this.context);
                getBottomSheetBuilder().setCanceledOnTouchOutside(false);
                getBottomSheetBuilder().setCancelable(false);
                ViewDataBinding inflate2 = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_number_verified, this.container, false, null);
                binding = (BaseBinding) inflate2;
                getBottomSheetBuilder().setContentView(((BaseBinding) getBinding()).getRoot());
                return;
            case 2:
                bottomSheetBuilder = new BottomSheetDialog(this.context);
                getBottomSheetBuilder().setCanceledOnTouchOutside(false);
                getBottomSheetBuilder().setCancelable(false);
                ViewDataBinding inflate3 = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_sleep_debt_info, this.container, false, null);
                binding = (ImageButtonBinding) inflate3;
                getBottomSheetBuilder().setContentView(((ImageButtonBinding) getBinding()).getRoot());
                ((ImageButtonBinding) getBinding()).button.setOnClickListener(new ClickHandler(this, 10));
                return;
            case 3:
                bottomSheetBuilder = new BottomSheetDialog(this.context);
                getBottomSheetBuilder().setCanceledOnTouchOutside(false);
                getBottomSheetBuilder().setCancelable(false);
                ViewDataBinding inflate4 = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_sleep_score_info, this.container, false, null);
                binding = (CloseButtonBinding) inflate4;
                getBottomSheetBuilder().setContentView(((CloseButtonBinding) getBinding()).getRoot());
                ((CloseButtonBinding) getBinding()).closeButton.setOnClickListener(new ClickHandler(this, 11));
                return;
            default:
                bottomSheetBuilder = new BottomSheetDialog(this.context);
                // Only the image-pick sheet can be dismissed by an outside tap or the back key.
                getBottomSheetBuilder().setCanceledOnTouchOutside(true);
                getBottomSheetBuilder().setCancelable(true);
                ViewDataBinding inflate5 = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_image_pick, this.container, false, null);
                binding = (AbstractThreeTextBinding) inflate5;
                getBottomSheetBuilder().setContentView(((AbstractThreeTextBinding) getBinding()).getRoot());
                ((AbstractThreeTextBinding) getBinding()).footerView.setOnClickListener(new DialogClickListener(this, 0));
                ((AbstractThreeTextBinding) getBinding()).subtitleView.setOnClickListener(new DialogClickListener(this, 1));
                ((AbstractThreeTextBinding) getBinding()).titleView.setOnClickListener(new DialogClickListener(this, 2));
                return;
        }
    }

    /**
     * Every branch makes the same dismiss call, so all variants close the same way.
     */
    public final void dismissDialog() {
        switch (this.variant) {
            case 0:
                getBottomSheetBuilder().dismiss();
                return;
            case 1:
                getBottomSheetBuilder().dismiss();
                return;
            case 2:
                getBottomSheetBuilder().dismiss();
                return;
            case 3:
                getBottomSheetBuilder().dismiss();
                return;
            default:
                getBottomSheetBuilder().dismiss();
                return;
        }
    }

    public final void showDialog() {
        switch (this.variant) {
            case 0:
                // schedules a delayed action, then shows the sheet
                ((Handler) this.handler).postDelayed(new DispatchRunnable(this, 7), 2000L);
                getBottomSheetBuilder().show();
                return;
            case 1:
                ((Handler) this.handler).postDelayed(new DispatchRunnable(this, 8), 2000L);
                getBottomSheetBuilder().show();
                return;
            // Variants 2 and 3 and the image-pick sheet show at once, with nothing scheduled.
            case 2:
                getBottomSheetBuilder().show();
                return;
            case 3:
                getBottomSheetBuilder().show();
                return;
            default:
                getBottomSheetBuilder().show();
                return;
        }
    }
}
