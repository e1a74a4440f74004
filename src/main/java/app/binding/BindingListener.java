/*
 * Callbacks for a device's UI state changes and reported event codes.
 */
package app.binding;

import device.Device;

public interface BindingListener {

    public void onStateChanged(Device device, int uiState, boolean isStableReport);

    public void onEventReported(Device device, int event);
}
