/*
 * Concrete DashboardBinding for a fixed layout of 63 view slots that has no data expressions. The
 * public constructor finds every view by ID through mapBindings and the static ID-to-slot table.
 * The private constructor then casts the slots it needs to their widget types and hands them to
 * the superclass. After that the only state is a dirty flag: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class GamesEventsBinding extends DashboardBinding {
   /**
    * Maps each view ID in the layout to its slot in the array mapBindings fills; slots run 1 to 62
    * here, and slot 0 has no ID entry yet is still read by the constructor as a ConstraintLayout.
    * Built once when the class loads and shared by every instance.
    */
   public static final SparseIntArray viewIdToIndex;
   /**
    * Any nonzero value means a pass is pending; the methods below read and write it under
    * synchronized(this).
    */
   public long dirtyFlags;

   static {
      viewIdToIndex = new SparseIntArray();
      viewIdToIndex.put(com.titan.smartworld.R.id.games_container, 1);
      viewIdToIndex.put(com.titan.smartworld.R.id.games_concluded_container, 2);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_h_12, 3);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_v_04, 4);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_v_96, 5);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_concluded_h_75, 6);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_concluded_h_15, 7);
      viewIdToIndex.put(com.titan.smartworld.R.id.see_you_soon_container, 8);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_concluded_h_20, 9);
      viewIdToIndex.put(com.titan.smartworld.R.id.fire_flame_iv, 10);
      viewIdToIndex.put(com.titan.smartworld.R.id.fire_flame_shadow_iv, 11);
      viewIdToIndex.put(com.titan.smartworld.R.id.title_reflex_games_concluded_tv, 12);
      viewIdToIndex.put(com.titan.smartworld.R.id.title_reflex_games_concluded_desc_tv, 13);
      viewIdToIndex.put(com.titan.smartworld.R.id.events_count_down_timer_container, 14);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_c_h_12, 15);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_c_v_04, 16);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_c_v_96, 17);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_c_h_75, 18);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_c_h_15, 19);
      viewIdToIndex.put(com.titan.smartworld.R.id.events_count_down_container, 20);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_c_h_18, 21);
      viewIdToIndex.put(com.titan.smartworld.R.id.fire_flame_c_iv, 22);
      viewIdToIndex.put(com.titan.smartworld.R.id.fire_flame_shadow_c_iv, 23);
      viewIdToIndex.put(com.titan.smartworld.R.id.count_down_timer_tv, 24);
      viewIdToIndex.put(com.titan.smartworld.R.id.count_down_timer_title_tv, 25);
      viewIdToIndex.put(com.titan.smartworld.R.id.count_down_time_desc_tv, 26);
      viewIdToIndex.put(com.titan.smartworld.R.id.events_container, 27);
      viewIdToIndex.put(com.titan.smartworld.R.id.tab_name_container, 28);
      viewIdToIndex.put(com.titan.smartworld.R.id.tab_name, 29);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_margin_left_10, 30);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_margin_right_95, 31);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_e_v_05, 32);
      viewIdToIndex.put(com.titan.smartworld.R.id.events_label_tv, 33);
      viewIdToIndex.put(com.titan.smartworld.R.id.events_info_btn, 34);
      viewIdToIndex.put(com.titan.smartworld.R.id.dayListView, 35);
      viewIdToIndex.put(com.titan.smartworld.R.id.barrier, 36);
      viewIdToIndex.put(com.titan.smartworld.R.id.user_activity_container, 37);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_u_v_24, 38);
      viewIdToIndex.put(com.titan.smartworld.R.id.activity_iv, 39);
      viewIdToIndex.put(com.titan.smartworld.R.id.activity_name_tv, 40);
      viewIdToIndex.put(com.titan.smartworld.R.id.activity_score_tv, 41);
      viewIdToIndex.put(com.titan.smartworld.R.id.activity_desc, 42);
      viewIdToIndex.put(com.titan.smartworld.R.id.previous_day_sync_time_reminder_container, 43);
      viewIdToIndex.put(com.titan.smartworld.R.id.leader_board_iv, 44);
      viewIdToIndex.put(com.titan.smartworld.R.id.sync_up_time_desc_tv, 45);
      viewIdToIndex.put(com.titan.smartworld.R.id.sync_up_status_container, 46);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_v_sync_up_24, 47);
      viewIdToIndex.put(com.titan.smartworld.R.id.sync_up_activity_icon_iv, 48);
      viewIdToIndex.put(com.titan.smartworld.R.id.sync_up_label_tv, 49);
      viewIdToIndex.put(com.titan.smartworld.R.id.user_profile_activity_info_iv, 50);
      viewIdToIndex.put(com.titan.smartworld.R.id.winner_bg_mask_container, 51);
      viewIdToIndex.put(com.titan.smartworld.R.id.rewards_container, 52);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_r_v_10, 53);
      viewIdToIndex.put(com.titan.smartworld.R.id.rewards_label_tv, 54);
      viewIdToIndex.put(com.titan.smartworld.R.id.rewards_label_start_tv, 55);
      viewIdToIndex.put(com.titan.smartworld.R.id.rewards_rv, 56);
      viewIdToIndex.put(com.titan.smartworld.R.id.leader_board_container, 57);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_l_v_10, 58);
      viewIdToIndex.put(com.titan.smartworld.R.id.leader_board_label_tv, 59);
      viewIdToIndex.put(com.titan.smartworld.R.id.leader_board_label_iv, 60);
      viewIdToIndex.put(com.titan.smartworld.R.id.lnHeader, 61);
      viewIdToIndex.put(com.titan.smartworld.R.id.leaderBoardList, 62);
   }

   public GamesEventsBinding(DataBindingComponent bindingComponent, View root) {
      // The array size 63 is one more than the highest slot, 62, so every index in viewIdToIndex
      // fits; the null passes no table of included layouts.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 63, null, viewIdToIndex));
   }

   /**
    * Slots missing from the super call, such as 1 and 3 to 12, are located but not kept; a cast
    * throws ClassCastException if the layout puts a different widget type at a used slot.
    */
   private GamesEventsBinding(DataBindingComponent bindingComponent, View root, Object[] data) {
      super(bindingComponent, root, (TextView)data[42], (ImageView)data[39], (TextView)data[40], (TextView)data[41], (ConstraintLayout)data[0], (TextView)data[26], (TextView)data[24], (RecyclerView)data[35], (ConstraintLayout)data[27], (ConstraintLayout)data[14], (ImageButton)data[34], (TextView)data[33], (ConstraintLayout)data[2], (ConstraintLayout)data[57], (TextView)data[59], (RecyclerView)data[62], (ConstraintLayout)data[43], (ConstraintLayout)data[52], (TextView)data[55], (TextView)data[54], (RecyclerView)data[56], (ImageView)data[48], (TextView)data[49], (FrameLayout)data[46], (TextView)data[13], (ConstraintLayout)data[37], (TextView)data[50], (ConstraintLayout)data[51]);
      // All bits set as a start value; invalidateAll replaces it with 1 before the constructor
      // returns.
      this.dirtyFlags = -1L;
      // Removes any tag on the superclass's summaryLayout view, while root is tagged with this
      // binding under the dataBinding key so the binding can be found again from the root view.
      this.summaryLayout.setTag((Object)null);
      root.setTag(com.titan.smartworld.R.id.dataBinding, this);
      // Marks the binding dirty and schedules the first pass, which only resets the flag because
      // no expressions are bound.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      // With nothing to bind, a pass just clears the flag under the lock, so hasPendingBindings
      // turns false afterwards.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      // The value is 1 after invalidateAll and 0 after a pass; the lock keeps this read in step
      // with a concurrent executeBindings.
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      // The flag is set under the lock, but requestRebind is called after the block, so scheduling
      // never happens while holding this object's monitor.
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

  /**
   * Returns false for every variable ID, telling the framework this binding declares no variables,
   * so nothing set through it is stored.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Returns false for every change report, so no observed field change marks this binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
