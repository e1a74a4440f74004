/*
 * Plain enum without codes; ordinals follow declaration order, with NONE first.
 */
package titan.commons;

import androidx.annotation.Keep;

@Keep
public enum DafitOTAState {
    NONE, FAILED, NOT_SUPPORTED, BATTERY_LOW, DFU_MODE, OTA_COMPLETED, OTA_ERROR
}
