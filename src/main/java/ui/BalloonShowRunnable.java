package ui;

import android.view.View;

import com.skydoves.balloon.Balloon;

/**
 * Shows a tutorial balloon above its anchor, shifted by the given offsets (px); posted to the
 * anchor so it runs once the anchor is laid out.
 */
public final class BalloonShowRunnable implements Runnable {
    public final Balloon balloon;
    public final View anchor;
    public final int xOff;
    public final int yOff;

    public BalloonShowRunnable(Balloon balloon, View anchor, int xOff, int yOff) {
        this.balloon = balloon;
        this.anchor = anchor;
        this.xOff = xOff;
        this.yOff = yOff;
    }

    @Override
    public void run() {
        balloon.showAlignTop(anchor, xOff, yOff);
    }
}
