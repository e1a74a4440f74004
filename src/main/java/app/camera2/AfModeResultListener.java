/*
 * Completes a pending autofocus-mode wait once a capture result confirms it. Each instance holds
 * the owning k1_2, the AF mode being waited for and a start time in nanoseconds. a() compares each
 * result's CONTROL_AF_MODE with the target, also requires m_2.o(result, start), and on a match
 * resolves and clears the owner's shared completer h.
 */
package app.camera2;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import java.util.Objects;

public final class AfModeResultListener implements m_2.c_2 {
    public final k1_2 owner;
    public final int targetAfMode;
    public final long startNanos;

    @Override
    public final boolean a(TotalCaptureResult totalCaptureResult) {
        k1_2 control = this.owner;
        int afMode = this.targetAfMode;
        long start = this.startNanos;
        Objects.requireNonNull(control);
        boolean matched;
        // Returns true only when both checks pass; otherwise the owner is left untouched and false
        // goes back to the m_2.c_2 caller.
        if (totalCaptureResult.get(CaptureResult.CONTROL_AF_MODE).intValue() == afMode && m_2.o(totalCaptureResult, start)) {
            o0.b_2.a_2<Void> completer = control.h;
            if (completer != null) {
                completer.b(null);
                // Clearing h after resolving it means a later matching result finds null and
                // completes nothing a second time.
                control.h = null;
            }
            matched = true;
        } else {
            matched = false;
        }
        return matched;
    }

    public AfModeResultListener(k1_2 owner, int targetAfMode, long startNanos) {
        this.owner = owner;
        this.targetAfMode = targetAfMode;
        this.startNanos = startNanos;
    }
}
