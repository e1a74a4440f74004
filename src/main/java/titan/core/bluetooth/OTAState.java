/*
 * Five plain states named like the first five of DafitOTAState, though the two are separate types.
 */
package titan.core.bluetooth;

import androidx.annotation.Keep;

@Keep()
public enum OTAState {
    NONE, FAILED, NOT_SUPPORTED, BATTERY_LOW, DFU_MODE
}
