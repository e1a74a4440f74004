/*
 * Binds a watch face setting screen and switches its icon according to a summaryEnabled flag.
 * setSummaryEnabled stores the Boolean, sets dirty bit 0x2 and requests a rebind, and
 * invalidateAll sets bit 0x4. executeBindings takes and clears the bits under the lock. When
 * either bit is set, it picks the round watch face drawable for true or the watch icon for false,
 * loads it with AppCompatResources and puts it on the icon view. The other mapped views go to
 * WatchFaceSummaryBinding or stay in locals.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import caldabex.reflex.widget.WatchFaceSummarySwitch;


public final class WatchFaceSettingBinding extends WatchFaceSummaryBinding {
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	public long dirtyFlags;

	static {
		VIEW_IDS.put(R.id.guideline_h_10, 2);
		VIEW_IDS.put(R.id.back_button, 3);
		VIEW_IDS.put(R.id.guideline_v_45, 4);
		VIEW_IDS.put(R.id.line, 5);
		VIEW_IDS.put(R.id.title, 6);
		VIEW_IDS.put(R.id.watchface_summarySwitch, 7);
		VIEW_IDS.put(R.id.sub_view_layout, 8);
	}

	public WatchFaceSettingBinding(DataBindingComponent _bindingComponent, View _root) {
		// Nine slots: 0 is the constraintLayout, 1 the watch icon, and the rest come from VIEW_IDS.
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, null, VIEW_IDS));
	}

	private WatchFaceSettingBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		super(_bindingComponent, _root, (ImageView) bindings[3], (ConstraintLayout) bindings[0],
				(ImageView) bindings[1], (LinearLayout) bindings[8], (WatchFaceSummarySwitch) bindings[7]);
		Guideline guidelineH10 = (Guideline) bindings[2];
		Guideline guidelineV45 = (Guideline) bindings[4];
		View line = (View) bindings[5];
		TextView title = (TextView) bindings[6];
		this.dirtyFlags = -1L;
		// The tags on the content layout and icon view are cleared before the root is tagged with
		// this binding, and invalidateAll then schedules the first executeBindings.
		this.contentLayout.setTag(null);
		this.iconView.setTag(null);
		_root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		int iconLightDrawable = 0;
		int iconDrawable = 0;
		Drawable ovalSettingIconDrawable = null;
		Boolean summaryEnabled = this.summaryEnabled;
		boolean summaryEnabled1 = false;
		int iconFinalDrawable = 0;

		if ((dirtyFlags & 0x6L) != 0) {
			// safeUnbox turns a null summaryEnabled into false, so an unset or null flag shows the
			// watch icon, not the round face.
			summaryEnabled1 = ViewDataBinding.safeUnbox(summaryEnabled);
			if ((dirtyFlags & 0x6L) != 0) {
				if (summaryEnabled1) {
					dirtyFlags |= 0x10L;
				} else {
					dirtyFlags |= 0x8L;
				}
			}

			iconLightDrawable = R.drawable.ic_watchface_round;

			iconDrawable = R.drawable.ic_watch_icon;
		}
		if ((dirtyFlags & 0x6L) != 0) {
			if (summaryEnabled1) {
				iconFinalDrawable = iconLightDrawable;
			} else {
				iconFinalDrawable = iconDrawable;
			}
			// Example: setSummaryEnabled(true) sets bit 0x2, so ic_watchface_round is loaded
			// through the icon view's own context, while false or null loads ic_watch_icon.
			ovalSettingIconDrawable = AppCompatResources.getDrawable(this.iconView.getContext(), iconFinalDrawable);
		}
		if ((dirtyFlags & 0x6L) != 0) {
			this.iconView.setImageDrawable(ovalSettingIconDrawable);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return (this.dirtyFlags != 0);
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public final void setSummaryEnabled(Boolean summaryEnabled) {
		// The field is written before the flag bit is set under the lock, so a rebind that sees
		// bit 0x2 also sees the new value.
		this.summaryEnabled = summaryEnabled;
		synchronized (this) {
			this.dirtyFlags |= 0x2L;
		}
		notifyChange();
		requestRebind();
	}

	@Override
	public final void refreshSummary() {

	}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
