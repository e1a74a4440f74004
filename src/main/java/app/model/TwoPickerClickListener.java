/*
 * Click handler for one half of a two-picker view: on a click it reads the picker's current
 * listener and, only if one is set, passes it the first or second text from the picker's binding
 * according to mode.
 */
package app.model;

import android.view.View;

import app.databinding.TextPairBinding2;
import caldabex.reflex.widget.TwoPickerView;

/** Handles clicks on the two sub-views inside a TwoPickerView and calls the picker's
 *  listener with the matching binding view.
 */
public final class TwoPickerClickListener implements View.OnClickListener {
    public final TwoPickerView picker;
    public final int mode; // 0 = first, otherwise second

    public TwoPickerClickListener(TwoPickerView picker, int mode) {
        this.picker = picker;
        this.mode = mode;
    }

    @Override public void onClick(View v) {
        switch (mode) {
            case 0: {
                TwoPickerView view = picker;
                {
                    // The listener is read at click time, not captured at construction, so one set
                    // after this handler was built still gets clicks; with none set the click does
                    // nothing.
                    StringCallback cb = view.listener;
                    if (cb != null) {
                        TextPairBinding2 w = view.binding;
                        cb.onValue(w.mFirstText);
                    }
                    return;
                }
            }
            default: {
                TwoPickerView view = picker;
                {
                    StringCallback cb = view.listener;
                    if (cb != null) {
                        TextPairBinding2 w = view.binding;
                        cb.onValue(w.mSecondText);
                    }
                    return;
                }
            }
        }
    }
}
