/*
 * Provides a three-tab switch for watch-face screens whose tabs are the value, subtitle and title
 * text views, matching EXPLORE, MY_WATCHFACES and CUSTOM in setScope. The constructor sets the
 * scope to EXPLORE, inflates the layout and shows or hides the title tab depending on the stored
 * band's product code. It then attaches click listeners with indices 0 to 2, binds the initial tab
 * and underlines the value view. setScope restyles the tabs for a new tab, or for the same tab
 * when forced, then notifies the listener, with scope as the only state kept between calls.
 */
package caldabex.reflex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.sync2.WearableDevice;
import app.sync2.AppHelpersKt;

import app.core.model.DeviceModel;

import app.dashboard.data.ReflexPreferences;

import app.sync.CommonUtils;

import com.titan.smartworld.R;

import app.model.WatchFaceTab;
import app.model.WatchFaceTabListener;
import app.model.WatchFaceSwitchClickListener;

import java.util.LinkedHashMap;
import java.util.Objects;

import app.databinding.TextPairBinding3;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.DataBindingComponent;

public final class WatchFaceSummarySwitch extends LinearLayout {
    public static final int DEFAULT = 0;
    public WatchFaceTabListener listener;
    public WatchFaceTab scope;
    public TextPairBinding3 binding;

    public WatchFaceSummarySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        // scope is set before inflation, and initialTab is reused at setItem so the binding and
        // the field start in agreement.
        WatchFaceTab initialTab = this.scope = WatchFaceTab.EXPLORE;
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        int i = TextPairBinding3.DEFAULT;
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        TextPairBinding3 inflate = DataBindingUtil.inflate(inflater, R.layout.view_watch_face_summary_switch, this, true, null);
        this.binding = inflate;
        // code stays null when no band is stored. Objects.equals accepts null, so the comparisons
        // below do not throw.
        String code = null;
        WearableDevice reflexBand = ReflexPreferences.INSTANCE.getReflexBand();
        if (reflexBand != null) {
            code = reflexBand.productCode;
        }
        // REFLEX_3 and REFLEX_SLAY hide the title tab, and REFLEX_CURV and REFLEX_PLAY show it.
        // Any other code leaves the visibility set by the layout.
        if (Objects.equals(code, DeviceModel.REFLEX_3.getCode())) {
            binding.titleText.setVisibility(View.GONE);
        } else if (Objects.equals(code, DeviceModel.REFLEX_SLAY.getCode())) {
            binding.titleText.setVisibility(View.GONE);
        } else if (Objects.equals(code, DeviceModel.REFLEX_CURV.getCode())) {
            binding.titleText.setVisibility(View.VISIBLE);
        } else if (Objects.equals(code, DeviceModel.REFLEX_PLAY.getCode())) {
            binding.titleText.setVisibility(View.VISIBLE);
        }
        // The indices follow the tab order used in setScope: 0 for valueText (EXPLORE), 1 for
        // subtitleText (MY_WATCHFACES), 2 for titleText (CUSTOM).
        binding.valueText.setOnClickListener(new WatchFaceSwitchClickListener(this, 0));
        binding.subtitleText.setOnClickListener(new WatchFaceSwitchClickListener(this, 1));
        binding.titleText.setOnClickListener(new WatchFaceSwitchClickListener(this, 2));
        binding.setItem(initialTab);
        TextView textView = binding.valueText;
        // Only the underline is applied here, not the accent style. Because scope is already
        // EXPLORE, setScope(EXPLORE, false) returns early, and only passing true applies the full
        // EXPLORE styling.
        AppHelpersKt.underlineText(textView);
    }

    /**
     * b forces a refresh when the tab is unchanged. For example, with scope CUSTOM,
     * setScope(CUSTOM, true) re-binds the item, restyles titleText and calls onTabSelected(CUSTOM)
     * again.
     */
    public final void setScope(WatchFaceTab watchFaceTab, boolean b) {
        if (this.scope == watchFaceTab && !b) {
            return;
        }
        // The item is bound before the switch, so a null tab reaches setItem and then throws
        // NullPointerException at the switch, leaving scope unchanged.
        binding.setItem(watchFaceTab);
        switch (watchFaceTab) {
            // In each case the chosen tab gets the underline and accent style, while the other two
            // get the primary style and have their labels reset. The chosen tab's own text is not
            // set.
            case EXPLORE: {
                TextView textView = binding.valueText;
                AppHelpersKt.underlineText(textView);
                TextView textView2 = binding.valueText;
                CommonUtils.applyAccentStyle(textView2);
                TextView textView3 = binding.subtitleText;
                CommonUtils.applyPrimaryStyle(textView3);
                TextView textView4 = binding.titleText;
                CommonUtils.applyPrimaryStyle(textView4);
                String s = this.getContext().getString(R.string.my_watchfaces);
                binding.subtitleText.setText(s);
                s = this.getContext().getString(R.string.custom);
                binding.titleText.setText(s);
                break;
            }
            case MY_WATCHFACES: {
                TextView textView = binding.subtitleText;
                AppHelpersKt.underlineText(textView);
                TextView textView2 = binding.valueText;
                CommonUtils.applyPrimaryStyle(textView2);
                TextView textView3 = binding.subtitleText;
                CommonUtils.applyAccentStyle(textView3);
                TextView textView4 = binding.titleText;
                CommonUtils.applyPrimaryStyle(textView4);
                String s = this.getContext().getString(R.string.explore);
                binding.valueText.setText(s);
                s = this.getContext().getString(R.string.custom);
                binding.titleText.setText(s);
                break;
            }
            case CUSTOM: {
                TextView textView = binding.titleText;
                AppHelpersKt.underlineText(textView);
                TextView textView2 = binding.valueText;
                CommonUtils.applyPrimaryStyle(textView2);
                TextView textView3 = binding.subtitleText;
                CommonUtils.applyPrimaryStyle(textView3);
                TextView textView4 = binding.titleText;
                CommonUtils.applyAccentStyle(textView4);
                String s = this.getContext().getString(R.string.explore);
                binding.valueText.setText(s);
                s = this.getContext().getString(R.string.my_watchfaces);
                binding.subtitleText.setText(s);
                break;
            }
            default:
                // Any other constant skips restyling, but scope is still assigned and the listener
                // still notified.
                break;
        }
        this.scope = watchFaceTab;
        // Read into a local so the null check and the call use the same reference.
        final WatchFaceTabListener listener = this.listener;
        if (listener != null) {
            listener.onTabSelected(watchFaceTab);
        }
    }

    public final WatchFaceTabListener getListener() {
        return this.listener;
    }

    public final void setListener(WatchFaceTabListener listener) {
        this.listener = listener;
    }
}
