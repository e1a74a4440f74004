/*
 * View.OnTouchListener whose onTouch returns true for every kind, so a view it is attached to
 * reports each touch as handled. Nine instances with kinds 0 to 8 are created once. Every other
 * constant is an alias of the kind-1 or kind-4 instance.
 */
package app.adapters;

import android.view.MotionEvent;
import android.view.View;




/**
 * Touch listener that consumes every touch event.
 */
public final class TouchHandler implements View.OnTouchListener {
    /**
     * Nine distinct objects, yet each behaves the same because every case in onTouch returns true.
     */
    public static final TouchHandler TOUCH_HANDLER_A = new TouchHandler(0);
    public static final TouchHandler TOUCH_HANDLER_B = new TouchHandler(1);
    public static final TouchHandler TOUCH_HANDLER_C = new TouchHandler(2);
    public static final TouchHandler TOUCH_HANDLER_D = new TouchHandler(3);
    public static final TouchHandler TOUCH_HANDLER_E = new TouchHandler(4);
    public static final TouchHandler TOUCH_HANDLER_F = new TouchHandler(5);
    public static final TouchHandler TOUCH_HANDLER_G = new TouchHandler(6);
    public static final TouchHandler TOUCH_HANDLER_H = new TouchHandler(7);
    public static final TouchHandler TOUCH_HANDLER_I = new TouchHandler(8);
    /** The same consumer under the names the screens use for their root and seek bar. */
    public static final TouchHandler ROOT_TOUCH_LISTENER = TOUCH_HANDLER_B;
    /**
     * Unlike the other aliases, this is the kind-4 instance, not kind 1; its behavior is
     * identical.
     */
    public static final TouchHandler SEEK_BAR_TOUCH_LISTENER = TOUCH_HANDLER_E;
    /**
     * These all refer to the kind-1 instance, so any two of them compare equal with ==.
     */
    public static final TouchHandler TOUCH_LISTENER = TOUCH_HANDLER_B;
    public static final TouchHandler INSTANCE = TOUCH_HANDLER_B;
    public static final TouchHandler CONSUME = TOUCH_HANDLER_B;
    public static final TouchHandler TOUCH_CONSUMER = TOUCH_HANDLER_B;
    public static final TouchHandler ROOT_LISTENER = TOUCH_HANDLER_B;
    public static final TouchHandler ROOT = TOUCH_HANDLER_B;
    public static final TouchHandler LISTENER = TOUCH_HANDLER_B;
    public static final TouchHandler DEFAULT = TOUCH_HANDLER_B;
    public static final TouchHandler consumeTouch = TOUCH_HANDLER_B;
    /**
     * Which screen's listener this stands for; every kind consumes the touch.
     */
    public final int kind;

    /**
     * Any int is accepted; values outside 0 to 7 fall to the default case, which also consumes the
     * touch.
     */
    public TouchHandler(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true keeps the event from the view's own onTouchEvent, so its click and
        // long-click listeners do not fire.
        switch (this.kind) {
            case 0: {
                return true;
            }
            case 1: {
                return true;
            }
            case 2: {
                return true;
            }
            case 3: {
                return true;
            }
            case 4: {
                return true;
            }
            case 5: {
                return true;
            }
            case 6: {
                return true;
            }
            case 7: {
                return true;
            }
            default: {
                return true;
            }
        }
    }
}
