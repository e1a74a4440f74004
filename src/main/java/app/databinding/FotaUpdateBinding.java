/*
 * Binds the firmware-update screen's views and fills three of its texts from one message string.
 * The constructor maps 73 view slots through the id table and passes them to AccountFormBinding.
 * It then calls invalidateAll so that the first pass runs. setMessage stores the string and sets
 * dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings snapshots and clears the bits
 * under the object lock. If either bit is set, it formats the retry, lets-begin and low-battery
 * templates with the message and writes them to three text views.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.titan.smartworld.R;


public final class FotaUpdateBinding extends AccountFormBinding {
    /**
     * Fills slots 4 to 72 by id; the constructor also reads slots 0 to 3, which this table does
     * not list.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Setters and invalidateAll write this field, and executeBindings reads and clears it, always
     * under this object's lock.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.loading_layout, 5);
        sViewsWithIds.put(R.id.loading_title, 6);
        sViewsWithIds.put(R.id.loading_text, 7);
        sViewsWithIds.put(R.id.firmware_check_button, 8);
        sViewsWithIds.put(R.id.up_to_date_layout, 9);
        sViewsWithIds.put(R.id.up_to_date_title, 10);
        sViewsWithIds.put(R.id.up_to_date_text, 11);
        sViewsWithIds.put(R.id.up_to_date_ok_button, 12);
        sViewsWithIds.put(R.id.no_update_layout, 13);
        sViewsWithIds.put(R.id.no_update_title, 14);
        sViewsWithIds.put(R.id.no_update_text, 15);
        sViewsWithIds.put(R.id.no_update_ok_button, 16);
        sViewsWithIds.put(R.id.progress_layout, 17);
        sViewsWithIds.put(R.id.progress_title, 18);
        sViewsWithIds.put(R.id.progress_text, 19);
        sViewsWithIds.put(R.id.progress_percent, 20);
        sViewsWithIds.put(R.id.progress_percentage_text, 21);
        sViewsWithIds.put(R.id.please_wait_button, 22);
        sViewsWithIds.put(R.id.complete_layout, 23);
        sViewsWithIds.put(R.id.complete_title, 24);
        sViewsWithIds.put(R.id.lets_begin_layout, 25);
        sViewsWithIds.put(R.id.lets_begin_layout_title, 26);
        sViewsWithIds.put(R.id.lets_begin_layout_text_title, 27);
        sViewsWithIds.put(R.id.lets_begin_update_later_button, 28);
        sViewsWithIds.put(R.id.lets_begin_ok_button, 29);
        sViewsWithIds.put(R.id.battery_layout, 30);
        sViewsWithIds.put(R.id.battery_layout_layout_title, 31);
        sViewsWithIds.put(R.id.battery_layout_text_title, 32);
        sViewsWithIds.put(R.id.battery_layout_ok_button, 33);
        sViewsWithIds.put(R.id.low_battery_layout, 34);
        sViewsWithIds.put(R.id.low_battery_layout_layout_title, 35);
        sViewsWithIds.put(R.id.low_battery_dismiss_button, 36);
        sViewsWithIds.put(R.id.low_battery_retry_button, 37);
        sViewsWithIds.put(R.id.retry_fota__layout, 38);
        sViewsWithIds.put(R.id.retry_fota_update_layout_title, 39);
        sViewsWithIds.put(R.id.report_issue_btn, 40);
        sViewsWithIds.put(R.id.retry_fota__layout_button, 41);
        sViewsWithIds.put(R.id.report_issue_layout, 42);
        sViewsWithIds.put(R.id.container_guideline_v_06, 43);
        sViewsWithIds.put(R.id.container_guideline_v_94, 44);
        sViewsWithIds.put(R.id.report_issue_title, 45);
        sViewsWithIds.put(R.id.report_issue_container, 46);
        sViewsWithIds.put(R.id.container_guideline_v_12, 47);
        sViewsWithIds.put(R.id.container_guideline_v_85, 48);
        sViewsWithIds.put(R.id.nameContainer, 49);
        sViewsWithIds.put(R.id.name_iv, 50);
        sViewsWithIds.put(R.id.name_et, 51);
        sViewsWithIds.put(R.id.menu_toggle_btn, 52);
        sViewsWithIds.put(R.id.divider_line, 53);
        sViewsWithIds.put(R.id.emailContainer, 54);
        sViewsWithIds.put(R.id.email_iv, 55);
        sViewsWithIds.put(R.id.email_et, 56);
        sViewsWithIds.put(R.id.email_toggle, 57);
        sViewsWithIds.put(R.id.email_divider_line, 58);
        sViewsWithIds.put(R.id.issue_desc_container, 59);
        sViewsWithIds.put(R.id.issue_icon, 60);
        sViewsWithIds.put(R.id.issue_desc_et, 61);
        sViewsWithIds.put(R.id.issue_toogle, 62);
        sViewsWithIds.put(R.id.issue_divider_line, 63);
        sViewsWithIds.put(R.id.error, 64);
        sViewsWithIds.put(R.id.report_error_to_server_btn, 65);
        sViewsWithIds.put(R.id.need_help_container, 66);
        sViewsWithIds.put(R.id.background, 67);
        sViewsWithIds.put(R.id.guideline_h_40, 68);
        sViewsWithIds.put(R.id.need_help, 69);
        sViewsWithIds.put(R.id.need_help_dec_tv, 70);
        sViewsWithIds.put(R.id.customer_care, 71);
        sViewsWithIds.put(R.id.report_err_to_server_need_help_btn, 72);
    }

    public FotaUpdateBinding(DataBindingComponent bindingComponent, View root) {
        // Uses 73 slots, one more than the highest slot in the id table, 72.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 73, null, sViewsWithIds));
    }

    private FotaUpdateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from its slot, for example bindings[4] is back_button as ImageView
        // and bindings[71] is customer_care as Button. A view whose type differs from its cast
        // throws ClassCastException here, during construction.
        super(bindingComponent, root, ((ImageView) bindings[4]),
                ((ConstraintLayout) bindings[30]),
                ((ConstraintLayout) bindings[23]),
                ((TextView) bindings[24]),
                ((ConstraintLayout) bindings[0]),
                ((Button) bindings[71]),
                ((EditText) bindings[56]),
                ((TextView) bindings[64]),
                ((EditText) bindings[61]),
                ((ConstraintLayout) bindings[25]),
                ((TextView) bindings[1]),
                ((MaterialButton) bindings[29]),
                ((MaterialButton) bindings[28]),
                ((ConstraintLayout) bindings[5]),
                ((TextView) bindings[7]),
                ((MaterialButton) bindings[36]),
                ((ConstraintLayout) bindings[34]),
                ((TextView) bindings[2]),
                ((MaterialButton) bindings[37]),
                ((EditText) bindings[51]),
                ((ConstraintLayout) bindings[66]),
                ((ConstraintLayout) bindings[13]),
                ((MaterialButton) bindings[16]),
                ((ConstraintLayout) bindings[17]),
                ((ContentLoadingProgressBar) bindings[20]),
                ((TextView) bindings[21]),
                ((TextView) bindings[19]),
                ((TextView) bindings[18]),
                ((Button) bindings[72]),
                ((MaterialButton) bindings[65]),
                ((MaterialButton) bindings[40]),
                ((ConstraintLayout) bindings[42]),
                ((ConstraintLayout) bindings[38]),
                ((MaterialButton) bindings[41]),
                ((TextView) bindings[3]),
                ((ConstraintLayout) bindings[9]),
                ((MaterialButton) bindings[12]));
        // invalidateAll a few lines below overwrites this value, replacing it with 0x2.
        this.mDirtyFlags = -1;
        // Clears the tags on these four views now that mapBindings has placed them in the array.
        this.buttonLayout.setTag(null);
        this.passwordLabel.setTag(null);
        this.facebookText.setTag(null);
        this.noticeText.setTag(null);
        // Stores this binding on the root so it can be retrieved from the view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass. Because 0x2 lies inside the 0x3 mask, all three texts are set
        // even before setMessage is called, using a null message.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock. A setMessage that runs after this
            // point sets its bit again and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so all three texts in this pass use the same value.
        java.lang.String messageText = this.message;
        java.lang.String stringFormatMessageTextPasswordLabelResourcesGetStringFotaLetSBeginTextMessageText = null;
        java.lang.String stringFormatMessageTextButtonLayoutResourcesGetStringLowBatteryTextMessageText = null;
        java.lang.String stringFormatBaseRootResourcesGetStringRetryFotaTextMessageText = null;

        // Mask 0x3 covers both bits. setMessage alone gives 0x1 & 0x3 = 1, and invalidateAll alone
        // gives 0x2 & 0x3 = 2, so either one triggers the texts.
        if ((dirtyFlags & 0x3L) != 0) {
            // each text is a resource template filled in with the message
            stringFormatBaseRootResourcesGetStringRetryFotaTextMessageText = String.format(
                    this.noticeText.getResources().getString(R.string.retry_fota_text), messageText);
            stringFormatMessageTextPasswordLabelResourcesGetStringFotaLetSBeginTextMessageText = String.format(
                    this.passwordLabel.getResources().getString(R.string.fota_lets_begin_text), messageText);
            stringFormatMessageTextButtonLayoutResourcesGetStringLowBatteryTextMessageText = String.format(
                    this.facebookText.getResources().getString(R.string.low_battery_text), messageText);

            // The pairing is fota_lets_begin_text to passwordLabel, low_battery_text to
            // facebookText, and retry_fota_text to noticeText.
            TextViewBindingAdapter.setText(this.passwordLabel,
                    stringFormatMessageTextPasswordLabelResourcesGetStringFotaLetSBeginTextMessageText);
            TextViewBindingAdapter.setText(this.facebookText,
                    stringFormatMessageTextButtonLayoutResourcesGetStringLowBatteryTextMessageText);
            TextViewBindingAdapter.setText(this.noticeText, stringFormatBaseRootResourcesGetStringRetryFotaTextMessageText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, and again after any
            // setMessage or invalidateAll that has not yet been applied.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2. Both bits fall in the
            // 0x3 mask, so the rebind still applies the stored message.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setMessage(String message) {
        // The field is written before the bit is set, so the pass that sees the bit reads the new
        // value.
        this.message = message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its properties changed. Several setMessage calls
        // before the scheduled pass OR the same bit, so they collapse into one update using the
        // latest message.
        notifyChange();
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every variable id, so the message can only be set through setMessage.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false, so a change inside an observed object never marks a bit here.
    return false;
  }
}
