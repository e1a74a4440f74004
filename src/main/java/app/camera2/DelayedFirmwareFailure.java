package app.camera2;

import caldabex.reflex.dfu.ReflexOTAActivity;

/**
 * A screen's step run a while after a failure, by kind: 4 is the firmware update's, which, after
 * the failure was shown, counts the failed try and offers the retry (inDfu: whether the user may
 * leave).
 */
public final class DelayedFirmwareFailure implements Runnable {
    public final Object owner;
    public final boolean inDfu;
    public final int kind;

    public DelayedFirmwareFailure(Object owner, boolean inDfu, int kind) {
        this.owner = owner;
        this.inDfu = inDfu;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 4) {
            throw new UnsupportedOperationException("DelayedFirmwareFailure kind " + kind + " is not written");
        }
        ((ReflexOTAActivity.OtaStatusListener) owner).onStateUpdate(inDfu, true, false);
    }
}
