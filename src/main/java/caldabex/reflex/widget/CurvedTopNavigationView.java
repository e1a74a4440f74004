package caldabex.reflex.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.model.CurvedCellAnimator;
import app.model.CurvedItemAction;
import app.model.NoOpItemAction;
import app.model.TopNavigationItem;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * The dashboard's top navigation: one cell (TopNavigationItem) per model in a row, over a band
 * whose curve dips under the selected cell and slides to the next one chosen.
 */
public class CurvedTopNavigationView extends FrameLayout {
    /** One entry of the bar: the section's id and its icon. */
    public static class Model {
        public final int id;
        public final int icon;
        public boolean enabled = true;

        public Model(int id, int icon) {
            this.id = id;
            this.icon = icon;
        }
    }

    /** A model handed to the selection listener as if its cell had been tapped. */
    public static class NavItem extends Model {
        public NavItem(int id, int icon) {
            super(id, icon);
        }
    }

    public interface Listener {
        void onItemSelected(Model model);
    }

    public interface OnItemSelectedListener extends Listener {
    }

    /** The band under the cells; its curve is centred on bezierX. */
    public static final class CurveView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private float bezierX = -1f;

        public CurveView(Context context) {
            super(context);
            paint.setColor(Color.parseColor("#2B2B3A"));
        }

        public void setBezierX(float x) {
            bezierX = x;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth(), h = getHeight(), dip = h / 3f, half = h;
            path.reset();
            path.moveTo(0, 0);
            if (bezierX >= 0) {
                path.lineTo(bezierX - half, 0);
                path.cubicTo(bezierX - half / 2, 0, bezierX - half / 2, dip, bezierX, dip);
                path.cubicTo(bezierX + half / 2, dip, bezierX + half / 2, 0, bezierX + half, 0);
            }
            path.lineTo(w, 0);
            path.lineTo(w, h);
            path.lineTo(0, h);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public final CurveView curvedView;
    public int selectedId = -1;
    public Function1 reselectAction = NoOpItemAction.NOOP_FIRST;
    public Function1 clickAction = NoOpItemAction.NOOP_SECOND;
    private final LinearLayout row;
    private final Map<Integer, TopNavigationItem> cells = new LinkedHashMap<>();
    private Listener listener;
    private TopNavigationItem.CellListener cellListener;

    public CurvedTopNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        curvedView = new CurveView(context);
        addView(curvedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Tells each cell's listener (kept for cells made later) when a guarded cell is tapped. */
    public void setCellInternalClickListener(TopNavigationItem.CellListener cellListener) {
        this.cellListener = cellListener;
        for (TopNavigationItem cell : cells.values()) cell.setCellListener(cellListener);
    }

    /** Replaces the cells with one per model, in order; nothing is selected afterwards. */
    public void setModels(List<? extends Model> models) {
        row.removeAllViews();
        cells.clear();
        selectedId = -1;
        for (Model model : models) {
            TopNavigationItem cell = new TopNavigationItem(getContext());
            cell.setIconID(model.id);
            cell.setDefaultSelectedIcon(model.icon);
            cell.setCellListener(cellListener);
            cell.setOnClickListener(new CurvedItemAction(model, this, cell));
            row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            cells.put(model.id, cell);
        }
    }

    public TopNavigationItem getCell(int id) {
        return cells.get(id);
    }

    /**
     * The daily optimizer cell's sync listener (its icon shows connected on complete and
     * disconnected on failure); null while that cell is missing.
     */
    public caldabex.reflex.callbacks.SyncCallback getListenerFromActiveWellBeingIcon() {
        TopNavigationItem cell = getCell(caldabex.reflex.callbacks.DashboardSection.DAILY_OPTIMIZER.getId());
        return cell == null ? null : cell.pullToRefreshListener;
    }

    public View findItemView(int id) {
        return getCell(id);
    }

    /**
     * Marks the cell of id selected and the previous one not; the curve slides (or, without
     * animation, jumps) under it. An id with no cell changes nothing.
     */
    public void selectCell(int id, boolean animate) {
        TopNavigationItem cell = cells.get(id);
        if (cell == null) return;
        TopNavigationItem old = cells.get(selectedId);
        if (old != null && old != cell) old.disable();
        TopNavigationItem.enable(cell);
        selectedId = id;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new CurvedCellAnimator(cell, old == null ? cell.getX() : old.getX() + old.getMeasuredWidth() / 2, this));
        animator.setDuration(animate ? 300 : 0);
        animator.start();
    }
}
