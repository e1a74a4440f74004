/*
 * Binds the watch face options screen: mapBindings locates fifty-five views by id plus the root
 * and slot 1, and the constructor passes forty-two of them to the superclass. Only the icon in
 * leftIcon2 is set from data, chosen by the Boolean that setNotificationsEnabled stores in
 * selected. setNotificationsEnabled sets dirty bit 1 and invalidateAll sets bit 2; executeBindings
 * snapshots and clears the flags under the lock, then reloads the icon whenever either bit is set.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import caldabex.reflex.widget.CircleImageView;

public final class WatchfaceOptionsBinding extends FilterDialogBinding {
    /**
     * Slots 2 to 56 by view id; slot 0 is the root, and slot 1 has no id entry here, so it is not
     * located by id.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.guideline_h_10, 2);
        viewsWithIds.put(R.id.guide_line_v_85, 3);
        viewsWithIds.put(R.id.back_button, 4);
        viewsWithIds.put(R.id.guideline_v_45, 5);
        viewsWithIds.put(R.id.line, 6);
        viewsWithIds.put(R.id.title, 7);
        viewsWithIds.put(R.id.fl_sop, 8);
        viewsWithIds.put(R.id.iv_picture_sop, 9);
        viewsWithIds.put(R.id.tv_date_sop, 10);
        viewsWithIds.put(R.id.tv_time_sop, 11);
        viewsWithIds.put(R.id.fl_yawell_round, 12);
        viewsWithIds.put(R.id.iv_picture_yawell_round, 13);
        viewsWithIds.put(R.id.yawell_round_text_elements, 14);
        viewsWithIds.put(R.id.tv_element_above_yawell_round, 15);
        viewsWithIds.put(R.id.tv_time_yawell_round, 16);
        viewsWithIds.put(R.id.tv_element_below_yawell_round, 17);
        viewsWithIds.put(R.id.fl_yawell_square, 18);
        viewsWithIds.put(R.id.iv_picture_yawell_square, 19);
        viewsWithIds.put(R.id.yawell_square_text_elements, 20);
        viewsWithIds.put(R.id.tv_element_above_yawell_square, 21);
        viewsWithIds.put(R.id.tv_time_yawell_square, 22);
        viewsWithIds.put(R.id.tv_element_below_yawell_square, 23);
        viewsWithIds.put(R.id.tv_edit_frame, 24);
        viewsWithIds.put(R.id.ll_watchface_options_sop, 25);
        viewsWithIds.put(R.id.tv_take_a_photo_sop, 26);
        viewsWithIds.put(R.id.recycle_colors_sop, 27);
        viewsWithIds.put(R.id.sv_watchface_options_yawell, 28);
        viewsWithIds.put(R.id.tv_text_colour_yawell, 29);
        viewsWithIds.put(R.id.view_gray_1, 30);
        viewsWithIds.put(R.id.recycle_colors_yawell, 31);
        viewsWithIds.put(R.id.tv_time_position_yawell, 32);
        viewsWithIds.put(R.id.view_gray_2, 33);
        viewsWithIds.put(R.id.rg_time_position, 34);
        viewsWithIds.put(R.id.rb_time_position_above, 35);
        viewsWithIds.put(R.id.rb_time_position_below, 36);
        viewsWithIds.put(R.id.tv_above_time_yawell, 37);
        viewsWithIds.put(R.id.view_gray_3, 38);
        viewsWithIds.put(R.id.cl_above_time_options, 39);
        viewsWithIds.put(R.id.rb_above_time_none, 40);
        viewsWithIds.put(R.id.rb_above_time_steps, 41);
        viewsWithIds.put(R.id.rb_above_time_sleep, 42);
        viewsWithIds.put(R.id.rb_above_time_heart_rate, 43);
        viewsWithIds.put(R.id.rb_above_time_date, 44);
        viewsWithIds.put(R.id.guide_line_v2_90, 45);
        viewsWithIds.put(R.id.tv_below_time_yawell, 46);
        viewsWithIds.put(R.id.view_gray_4, 47);
        viewsWithIds.put(R.id.rg_below_time, 48);
        viewsWithIds.put(R.id.rb_below_time_none, 49);
        viewsWithIds.put(R.id.rb_below_time_steps, 50);
        viewsWithIds.put(R.id.rb_below_time_sleep, 51);
        viewsWithIds.put(R.id.rb_below_time_heart_rate, 52);
        viewsWithIds.put(R.id.rb_below_time_date, 53);
        viewsWithIds.put(R.id.guide_line_v3_90, 54);
        viewsWithIds.put(R.id.guide_line_v1_90, 55);
        viewsWithIds.put(R.id.btn_next, 56);
    }

    public WatchfaceOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // 57 slots cover 0 through 56, the highest slot in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, null, viewsWithIds));
    }

    private WatchfaceOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, and long runs share a
        // type (ten RadioButtons, thirteen TextViews), so a swapped slot compiles yet wires the
        // wrong view; e.g. slot 44, rb_above_time_date, is the first RadioButton and slot 40,
        // rb_above_time_none, the third.
        super(bindingComponent, root, (ImageView) bindings[4], (Button) bindings[56], (ConstraintLayout) bindings[39], (ConstraintLayout) bindings[0], (FrameLayout) bindings[8], (FrameLayout) bindings[12], (FrameLayout) bindings[18], (ImageView) bindings[1], (ImageView) bindings[9], (CircleImageView) bindings[13], (ImageView) bindings[19], (LinearLayout) bindings[25], (RadioButton) bindings[44], (RadioButton) bindings[43], (RadioButton) bindings[40], (RadioButton) bindings[42], (RadioButton) bindings[41], (RadioButton) bindings[53], (RadioButton) bindings[52], (RadioButton) bindings[49], (RadioButton) bindings[51], (RadioButton) bindings[50], (RecyclerView) bindings[27], (RecyclerView) bindings[31], (RadioGroup) bindings[48], (RadioGroup) bindings[34], (ScrollView) bindings[28], (TextView) bindings[37], (TextView) bindings[46], (TextView) bindings[10], (TextView) bindings[24], (TextView) bindings[15], (TextView) bindings[21], (TextView) bindings[17], (TextView) bindings[23], (TextView) bindings[29], (TextView) bindings[32], (TextView) bindings[11], (TextView) bindings[16], (TextView) bindings[22], (LinearLayout) bindings[14], (LinearLayout) bindings[20]);
        // -1 lasts only until invalidateAll, at the end of this constructor, sets the flags to 2.
        this.dirtyFlags = -1;
        // Views the superclass does not take are cast only to locals; each cast still throws
        // ClassCastException if the layout's view at that slot has another type.
        Guideline guideLineV190 = (Guideline) bindings[55];
        Guideline guideLineV290 = (Guideline) bindings[45];
        Guideline guideLineV390 = (Guideline) bindings[54];
        Guideline guideLineV85 = (Guideline) bindings[3];
        Guideline guidelineH10 = (Guideline) bindings[2];
        Guideline guidelineV45 = (Guideline) bindings[5];
        View line = (View) bindings[6];
        TextView title = (TextView) bindings[7];
        this.contentLayout.setTag(null);
        TextView takeAPhotoView = (TextView) bindings[26];
        View grayView1 = (View) bindings[30];
        View grayView2 = (View) bindings[33];
        View grayView3 = (View) bindings[38];
        View grayView4 = (View) bindings[47];
        RadioButton timePositionAboveButton = (RadioButton) bindings[35];
        RadioButton timePositionBelowButton = (RadioButton) bindings[36];
        // leftIcon2 is the one view executeBindings writes to; its tag is cleared before the root
        // is tagged with this binding.
        this.leftIcon2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        Drawable drawable;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setNotificationsEnabled call
            // during binding leaves bit 1 set for the next pass.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // selected is read after the lock is released, so the pass uses whatever value is current
        // at that moment.
        Boolean value = this.selected;
        Drawable drawable2 = null;
        long dirtyFlags3 = dirtyFlags2 & 3;
        if (dirtyFlags3 != 0) {
            // safeUnbox turns a null Boolean into false, so an unset value shows the ic_watch_icon
            // drawable.
            boolean selected2 = ViewDataBinding.safeUnbox(value);
            if (dirtyFlags3 != 0) {
                if (selected2) {
                    dirtyFlags2 |= 8;
                } else {
                    dirtyFlags2 |= 4;
                }
            }
            if (selected2) {
                // The drawable is loaded with the icon's own context; e.g.
                // setNotificationsEnabled(true) sets bit 1, 1 & 3 is non-zero, and
                // ic_watchface_round is drawn.
                drawable = AppCompatResources.getDrawable(this.leftIcon2.getContext(), R.drawable.ic_watchface_round);
            } else {
                drawable = AppCompatResources.getDrawable(this.leftIcon2.getContext(), R.drawable.ic_watch_icon);
            }
            drawable2 = drawable;
        }
        // When neither bit is set, e.g. flags of 0 after an earlier pass, the icon is left as it
        // is.
        if ((dirtyFlags2 & 3) != 0) {
            this.leftIcon2.setImageDrawable(drawable2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 requests a full rebind and, because executeBindings tests mask 3, reloads the
            // icon just as bit 1 does.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setNotificationsEnabled(Boolean bool) {
        // The Boolean goes into the selected field read by executeBindings; notifyChange informs
        // observers of this binding before the rebind is scheduled.
        this.selected = bool;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are accepted; selected is set only through setNotificationsEnabled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
