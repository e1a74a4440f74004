/*
 * Custom ConstraintLayout cell for a top navigation bar that moves its icon between a resting and
 * a selected position and, for icon id 2, shows a sync loading animation. enable and disable flip
 * the enabledCell flag and call setProgress, which swaps or tints the icon and rewires its
 * vertical constraints, and onMeasure reapplies the current progress. ToggleRunnable and enable
 * share the animating flag, so the sync animation starts as soon as the cell is both enabled and
 * animating, whichever of the two happens last. handleIconClick runs onClickListener, for icon id
 * 4 only after the CellListener approves.
 */
package app.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import app.databinding.SyncIconBinding;

import caldabex.reflex.view.SyncIcon;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import caldabex.reflex.callbacks.SyncCallback;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.DataBindingComponent;

public final class TopNavigationItem extends ConstraintLayout {
    /**
     * Cache of child views keyed by boxed view id, filled by findChildView; raw type, so entries
     * are cast to View on read.
     */
    public LinkedHashMap viewCache;
    public float layoutHeightWithOutBottomSpace;
    /**
     * Set and cleared by ToggleRunnable; enable reads it to decide whether to start the sync
     * animation when the cell becomes enabled.
     */
    public boolean animating;
    /**
     * Last value given to setProgress; only 1.0 and 0.0 rewire constraints, any other value just
     * updates the icon image.
     */
    public float progress;
    public SyncIconBinding binding;
    public float initialY;
    public RelativeLayout rootLayout;
    public int defaultSelectedIcon;
    public int defaultSelectedIconColor;
    public int defaultUnselectedIconColor;
    /**
     * enable and disable return early based on this flag, so repeated calls do not redo the
     * layout.
     */
    public boolean enabledCell;
    /**
     * -1 until setIconID is called, matching neither 2 (the cell with the animated SyncIcon) nor 4
     * (the cell with its own drawables and tap check).
     */
    public int iconID;
    public CellListener cellListener;
    public Function0<Unit> onClickListener;
    /**
     * Created once in the constructor, so getPullToRefreshListener always hands out the same
     * callback object.
     */
    public final SyncCallback pullToRefreshListener;

    public TopNavigationItem(Context context) {
        super(context);
        this.viewCache = new LinkedHashMap();
        new android.os.Handler(android.os.Looper.getMainLooper());
        this.iconID = -1;
        this.onClickListener = DefaultCellAction.INSTANCE;
        this.pullToRefreshListener = new SyncCallback() {
            @Override
            public final void onComplete() {
                // Posting through a main-looper Handler keeps the icon and binding updates on the
                // UI thread whatever thread reports the result.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new ToggleRunnable(TopNavigationItem.this, 0));
            }

            @Override
            public final void onFailure() {
                // Failure posts action 0 as well, so the icon returns to its resting state.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new ToggleRunnable(TopNavigationItem.this, 0));
            }
        };
        LayoutInflater inflater = LayoutInflater.from(getContext());
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Inflates the layout and attaches it to this view, so the ids used by findChildView
        // resolve among this cell's children.
        this.binding = (SyncIconBinding) DataBindingUtil.inflate(inflater, R.layout.view_top_navigation_item, this, true, null);
        SyncIconBinding syncIconBinding = this.binding;
        // Alpha 0, so the container is transparent and the parent's background shows through.
        syncIconBinding.container.setBackgroundColor(Color.parseColor("#00000000"));
        SyncIconBinding syncIconBinding2 = this.binding;
        // Starting binding state matches the resting sync icon: not selected, enabled.
        syncIconBinding2.setSelected(Boolean.FALSE);
        SyncIconBinding syncIconBinding3 = this.binding;
        syncIconBinding3.setEnabled(Boolean.TRUE);
    }

    // 1 moves the icon to its selected position, 0 back to its resting position.
    private final void setProgress(float progress) {
        this.progress = progress;
        View ivIcon = findChildView(R.id.iconIv);
        ImageView imgView = (ImageView) ivIcon;
        // Clearing the image first drops the previous drawable before the branch sets the one for
        // the current state.
        imgView.setImageResource(0);
        // Icon id 4 swaps between two untinted drawables: progress 1.0 shows the colored variant,
        // any other value the plain one.
        if (this.iconID == 4) {
            ivIcon = findChildView(R.id.iconIv);
            imgView = (ImageView) ivIcon;
            int drawable = this.progress == 1.0F ? R.drawable.ic_reflex_games_color : R.drawable.ic_reflex_games;
            imgView.setImageResource(drawable);
        } else {
            ivIcon = findChildView(R.id.iconIv);
            imgView = (ImageView) ivIcon;
            // Other icons keep one drawable and are tinted with MULTIPLY, e.g. progress 1.0 uses
            // the selected color and 0.5 or 0.0 the unselected one.
            int color = this.progress == 1.0F ? this.defaultSelectedIconColor : this.defaultUnselectedIconColor;
            imgView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            ivIcon = findChildView(R.id.iconIv);
            imgView = (ImageView) ivIcon;
            imgView.setImageResource(this.defaultSelectedIcon);
        }

        if (this.progress == 1.0F) {
            SyncIconBinding syncIconBinding = this.binding;
            ConstraintLayout fl = syncIconBinding.container;
            ConstraintSet cs = new ConstraintSet();
            cs.clone(fl);

            View childView = findChildView(R.id.bottom_margin_95);
            View childView2 = findChildView(R.id.iconIv);
            // ConstraintSet side 4 is BOTTOM and 3 is TOP, so the icon's bottom is pinned to the
            // top of the bottom_margin_95 guideline.
            cs.connect(((ImageView) childView2).getId(), 4, ((Guideline) childView).getId(), 3);

            childView2 = findChildView(R.id.iconIv);
            // Removing the top constraint leaves the icon placed by its bottom edge alone.
            cs.clear(((ImageView) childView2).getId(), 3);
            // The sync icon gets the same constraints so it stays aligned with the main icon.
            if (this.iconID == 2) {
                childView = findChildView(R.id.bottom_margin_95);
                childView2 = findChildView(R.id.syncIconIV);
                cs.connect(((SyncIcon) childView2).getId(), 4, ((Guideline) childView).getId(), 3);

                childView2 = findChildView(R.id.syncIconIV);
                cs.clear(((SyncIcon) childView2).getId(), 3);
            }
            // The edits live only in the cloned ConstraintSet until applyTo writes them back to
            // the container.
            cs.applyTo(fl);
        } else if (this.progress == 0.0F) {
            SyncIconBinding syncIconBinding = this.binding;
            ConstraintLayout fl = syncIconBinding.container;
            ConstraintSet cs = new ConstraintSet();
            cs.clone(fl);

            View childView = findChildView(R.id.bottom_margin);
            View childView2 = findChildView(R.id.iconIv);
            // Resting position: bottom on the bottom_margin guideline, and the top is attached
            // again to the top of fl, restoring the constraint the selected state cleared.
            cs.connect(((ImageView) childView2).getId(), 4, ((Guideline) childView).getId(), 3);

            childView = findChildView(R.id.fl);
            childView2 = findChildView(R.id.iconIv);
            cs.connect(((ImageView) childView2).getId(), 3, ((ConstraintLayout) childView).getId(), 3);

            if (this.iconID == 2) {

                childView = findChildView(R.id.bottom_margin);
                childView2 = findChildView(R.id.syncIconIV);
                cs.connect(((SyncIcon) childView2).getId(), 4, ((Guideline) childView).getId(), 3);

                childView = findChildView(R.id.fl);
                childView2 = findChildView(R.id.syncIconIV);
                cs.connect(((SyncIcon) childView2).getId(), 3, ((ConstraintLayout) childView).getId(), 3);
            }
            cs.applyTo(fl);
        }
        // Reached for every progress value, including ones other than 0 and 1 that change only the
        // icon.
        requestLayout();
    }

    /**
     * Static entry point that returns at once if the cell is already enabled, so selecting the
     * same cell twice does nothing.
     */
    public static void enable(TopNavigationItem item) {

        if (item.enabledCell) return;
        System.out.println("enable");
        item.setProgress(1.0F);
        item.enabledCell = true;
        // Covers a refresh that began before the cell was enabled; the binding goes to selected
        // and not enabled while loading.
        if (item.animating && item.iconID == 2) {
            ((SyncIcon) item.findChildView(R.id.syncIconIV)).startLoadingAnimation();
            SyncIconBinding syncIconBinding = item.binding;
            syncIconBinding.setSelected(Boolean.TRUE);
            syncIconBinding = item.binding;
            syncIconBinding.setEnabled(Boolean.FALSE);
        }
    }

    public final void disable() {

        if (this.enabledCell) {
            // animating is left untouched, so if it is still set the next enable starts the
            // animation again.
            setProgress(0.0F);
            System.out.println("disable");
            this.enabledCell = false;
            // Unlike enable, this stops the animation for icon id 2 whether or not animating is
            // set.
            if (iconID == 2) {
                View syncIcon = this.findChildView(R.id.syncIconIV);
                ((SyncIcon) syncIcon).stopLoadingAnimation();
                SyncIconBinding syncIconBinding = this.binding;
                syncIconBinding.setSelected(Boolean.FALSE);
                syncIconBinding = this.binding;
                syncIconBinding.setEnabled(Boolean.TRUE);
            }
        }
    }

    public final CellListener getCellListener() {
        return this.cellListener;
    }

    public final int getDefaultSelectedIcon() {
        return this.defaultSelectedIcon;
    }

    public final int getDefaultSelectedIconColor() {
        return this.defaultSelectedIconColor;
    }

    public final int getDefaultUnselectedIconColor() {
        return this.defaultUnselectedIconColor;
    }

    public final int getIconID() {
        return this.iconID;
    }

    public final float getInitialY() {
        return this.initialY;
    }

    public final float getLayoutHeightWithOutBottomSpace() {
        return this.layoutHeightWithOutBottomSpace;
    }

    public final Function0<Unit> getOnClickListener() {
        return onClickListener;
    }

    public final SyncCallback getPullToRefreshListener() {
        return this.pullToRefreshListener;
    }

    public final RelativeLayout getRl() {
        return this.rootLayout;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reapplies the stored progress on every measure pass so the icon and constraints match
        // the current state after a relayout.
        float current = this.progress;
        setProgress(current);
    }

    public final void setCellListener(CellListener cellListener) {
        this.cellListener = cellListener;
    }

    public final void setDefaultSelectedIcon(int drawableVal) {
        // Shows the new image at once, while the two color setters below only store values that
        // take effect on the next setProgress.
        this.defaultSelectedIcon = drawableVal;
        ((ImageView) findChildView(R.id.iconIv)).setImageResource(this.defaultSelectedIcon);
    }

    public final void setDefaultSelectedIconColor(int colorID) {
        this.defaultSelectedIconColor = colorID;
    }

    public final void setDefaultUnselectedIconColor(int colorID) {
        this.defaultUnselectedIconColor = colorID;
    }

    public final void setEnabledCell(boolean enabledCell) {
        // Only sets the flag with no layout change, so a later enable or disable may return early
        // without moving the icon.
        this.enabledCell = enabledCell;
    }

    public final void setFromLeft(boolean fromLeft) {

    }

    public final void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public final void setInitialY(float initialY) {
        this.initialY = initialY;
    }

    public final void setLayoutHeightWithOutBottomSpace(float layoutHeightWithOutBottomSpace) {
        this.layoutHeightWithOutBottomSpace = layoutHeightWithOutBottomSpace;
    }

    public final void setOnClickListener(Function0<Unit> value) {

        // Stores the action for handleIconClick, then installs click listeners on this cell, the
        // icon and the fl container, tagged 0, 1 and 2.
        onClickListener = value;

        // ActionClickListener is a View.OnClickListener, so this resolves to the View overload
        // rather than calling this method again.
        this.setOnClickListener(new ActionClickListener(this, 0));
        View icon = findChildView(R.id.iconIv);
        // findChildView returns null for ids the layout lacks, so these checks skip missing views.
        if (icon != null) {
            ((ImageView) icon).setOnClickListener(new ActionClickListener(this, 1));
        }

        icon = findChildView(R.id.fl);
        if (icon != null) {
            ((ConstraintLayout) icon).setOnClickListener(new ActionClickListener(this, 2));
        }
    }

    public final void setRl(RelativeLayout rootLayout) {
        RelativeLayout relativeLayout = rootLayout;
        this.rootLayout = relativeLayout;
    }

    // Looks a child view up by id and remembers it for later calls.
    public final View findChildView(int id) {
        LinkedHashMap map = viewCache;
        View cached = (View) map.get(Integer.valueOf(id));
        // A miss is not stored, so a view absent now is looked up again on the next call.
        if (cached == null) {
            cached = findViewById(id);
            if (cached != null) {
                map.put(Integer.valueOf(id), cached);
            } else {
                cached = null;
            }
        }
        return cached;
    }

    public final void handleIconClick() {

        // For icon id 4 with a listener set, the tap goes to CellListener and the action runs only
        // if it reports true; the early return stops a second, unconditional invoke.
        if (iconID == 4) {
            if (cellListener != null) {
                CellListener listener = cellListener;
                if (listener != null) {
                    listener.onCellTapped(new CellCallback() {
                        public final void onResult(boolean enabled) {

                            if (enabled) {
                                // Reads the action through the getter when the result arrives, so
                                // an action replaced in the meantime is the one run.
                                getOnClickListener().invoke();
                            }
                        }
                    });
                }
                return;
            }
        }
        // Every other icon, and id 4 without a CellListener, runs the action at once.
        onClickListener.invoke();
    }

    /**
     * Lets the cell's owner decide whether a tap on icon id 4 proceeds, by calling back with true
     * or false.
     */
    public interface CellListener {
        void onCellTapped(CellCallback callback);
    }

    public interface CellCallback {
        void onResult(boolean value);
    }



}
