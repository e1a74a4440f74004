/*
 * Turns a released back key into a click on the parent view, sent through the stored listener.
 */
package ui.layout;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public final class BackKeyListener {

    public ViewGroup parent;
    public View.OnClickListener listener;

    public BackKeyListener(ViewGroup parent, View.OnClickListener listener) {
        this.parent = parent;
        this.listener = listener;
    }

    // Returns null when the event is not a released back key.
    public final Boolean onBackKey(KeyEvent event) {
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP, so the press itself and its
        // repeats are ignored.
        if (event != null && event.getKeyCode() == 4 && event.getAction() == 1) {
            if (null != listener) {
                listener.onClick(parent);
                return true;
            }
            return false;
        }
        return null;
    }
}
