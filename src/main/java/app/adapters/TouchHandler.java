package app.adapters;

import android.view.MotionEvent;
import android.view.View;

import caldabex.reflex.fragment.BloodPressureFragment;
import caldabex.reflex.fragment.HeartRateFragment;
import caldabex.reflex.fragment.MyFitnessFragment;
import caldabex.reflex.fragment.SleepFragment;
import caldabex.reflex.fragment.Spo2Fragment;
import caldabex.reflex.fragment.TemperatureFragment;

import base.BaseFragment;

import app.callbacks.MyCycleBarGraphFragment;

/**
 * Touch listener that consumes every touch event.
 */
public final class TouchHandler implements View.OnTouchListener {
    /**
     * Shared instances, one for each kind, so callers can reuse them without allocating.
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
    /**
     * Picks which class's initMarker is read. It does not change the result.
     */
    public final int kind;

    public TouchHandler(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0: {
                // The value read here is stored in a local and is never used.
                int marker = MultiSportAdapter.MultiSportViewHolder.initMarker;
                return true;
            }
            case 1: {
                int marker = BaseFragment.initMarker;
                return true;
            }
            case 2: {
                int marker = BloodPressureFragment.initMarker;
                return true;
            }
            case 3: {
                int marker = HeartRateFragment.initMarker;
                return true;
            }
            case 4: {
                int marker = MyCycleBarGraphFragment.initMarker;
                return true;
            }
            case 5: {
                int marker = MyFitnessFragment.initMarker;
                return true;
            }
            case 6: {
                int marker = SleepFragment.initMarker;
                return true;
            }
            case 7: {
                int marker = Spo2Fragment.initMarker;
                return true;
            }
            default: {
                int marker = TemperatureFragment.initMarker;
                return true;
            }
        }
    }
}
