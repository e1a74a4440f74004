/*
 * Device connection lifecycle states without numeric codes; NONE is declared last.
 */
package titan.commons;

import androidx.annotation.Keep;

@Keep()
public enum DeviceConnectionState {
    CONNECTED,
    CONNECTING,
    DISCONNECTING,
    DISCONNECTED,
    NONE
}
