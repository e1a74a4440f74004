/*
 * Draws a list of items as a vertical wheel and lets the user drag it to pick one. Touch moves add
 * up in dragOffset, and onDraw adds that offset to the vertical centre so the items follow the
 * finger. On release, onTouchEvent turns the offset into a whole number of item heights and moves
 * currentItemPosition by that count through setSelectedItemPosition, which clamps the position and
 * zeroes the offset; then it tells the listener. itemHeight links measuring, drawing and touch:
 * once laid out, each row is a fifth of the view's height.
 */
package caldabex.reflex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The project's wheel picker: a vertical wheel of items with the selected one in the middle.
 * Dragging turns the wheel; on release it settles on the nearest item and tells its listener.
 */
public class WheelPicker extends View {

    /** Told the position of the item the wheel settles on. */
    public interface OnWheelChangeListener {
        void onItemSelected(int position);
    }

    /**
     * With a wrap-content height each row is two text sizes tall whatever this value is; with a
     * fixed height, each row is the height divided by this value.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<Object> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnWheelChangeListener listener;
    private int currentItemPosition;
    private float dragOffset;
    private float lastTouchY;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 18 scaled pixels follow the user's font scale: at a scaledDensity of 2 the text is 36
        // pixels.
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<?> items) {
        data.clear();
        data.addAll(items);
        // Keeps the old selection when it still fits, else clamps it to the last item; an empty
        // list gives max(0, min(p, -1)) = 0.
        currentItemPosition = Math.max(0, Math.min(currentItemPosition, data.size() - 1));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    /** The selected item's position (the getter of the selectedItemPosition property). */
    public int getSelectedItemPosition() {
        return currentItemPosition;
    }

    /** Selects the item at position. */
    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, true);
    }

    /** Selects the item at position; the animate flag is taken, the wheel moves at once. */
    public void setSelectedItemPosition(int position, boolean animate) {
        if (data.isEmpty()) {
            // With no items there is nothing to clamp against, so the raw position is kept and
            // setData clamps it once items arrive (7 with 3 items becomes 2).
            currentItemPosition = position;
            return;
        }
        currentItemPosition = Math.max(0, Math.min(position, data.size() - 1));
        // A leftover drag would shift the newly selected item off centre.
        dragOffset = 0f;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setOnItemSelectedListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // Before layout getHeight() is 0, so the measuring formula stands in and gives two text
        // sizes per row. The floor of 1 keeps the division in onTouchEvent finite. A 500-pixel
        // view gives 100.
        return Math.max(1f, (getHeight() > 0 ? getHeight() : paint.getTextSize() * 2 * VISIBLE_ITEMS) / VISIBLE_ITEMS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for two text sizes per visible row: 36-pixel text gives 360 pixels, which
        // resolveSize caps or replaces according to the parent's spec.
        int height = (int) (paint.getTextSize() * 2 * VISIBLE_ITEMS);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means no later events of that gesture reach this view.
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down makes the offset positive and slides the items down,
                // toward earlier positions.
                dragOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging up 130 pixels with 60-pixel rows gives round(130 / 60) = 2, so the
                // selection moves two items later; the minus sign turns screen direction into list
                // direction.
                int moved = Math.round(-dragOffset / itemHeight());
                setSelectedItemPosition(currentItemPosition + moved, false);
                // Fires on every release or cancel, even when moved is 0 or clamping left the
                // position unchanged.
                if (listener != null) {
                    listener.onItemSelected(currentItemPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f + dragOffset;
        // ascent is negative, so half the sum is the distance from baseline to glyph centre;
        // subtracting it centres each label on y.
        float textOffset = (paint.descent() + paint.ascent()) / 2f;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - currentItemPosition) * itemHeight;
            // Rows more than one item height outside the view are skipped, but every item is still
            // visited.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(i == currentItemPosition ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y - textOffset, paint);
        }
    }
}
