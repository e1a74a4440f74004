/*
 * Builds readable failure messages for camera configuration selection as an unchecked
 * CameraException. The cases are: no value chosen, a chosen value outside a supported collection
 * or range, and a missing camera or preview surface.
 */
package app.camera.config2;

import app.camera.parameter.SupportedRange;

import java.util.Collection;

public final class SelectorException extends CameraException {
    /**
     * The message starts with the class's simple name, without its package, followed by the
     * supported collection's string form.
     */
    public SelectorException(Class clazz, Collection supportedParameters) {
        super(clazz.getSimpleName() + " configuration selector couldn't select a value. Supported parameters: " + supportedParameters);
    }

    public SelectorException(Object selectedValue, Class clazz, Collection supportedParameters) {
        super(clazz.getSimpleName() + " configuration selector selected value " + selectedValue + ". However it's not in the supported set of values. Supported parameters: " + supportedParameters);
    }

    /**
     * Always labels the selector as Integer, whatever type the selected value has; the message
     * shows the range as its lower and upper bounds.
     */
    public SelectorException(Object selectedValue, SupportedRange supportedRange) {
        super(Integer.class.getSimpleName() + " configuration selector selected value " + selectedValue + ". However it's not in the supported set of values. Supported parameters from: " + supportedRange.getLower() + " to " + supportedRange.getUpper() + ".");
    }

    public SelectorException(SupportedRange supportedRange) {
        // The selector name is fixed as Jpeg quality, so only the range bounds vary.
        super("Jpeg quality configuration selector couldn't select a value. Supported parameters from: " + supportedRange.getLower() + " to " + supportedRange.getUpper() + ".");
    }

    // Code 3 means no camera for the lens position; any other code means no preview surface
    public SelectorException(int code) {
        // For example, code 3 gives the lens-position text, while 0 or 5 give the preview-surface
        // text.
        super(code != 3
                ? "No preview surface became available before CameraView got detached from window. Camera didn't start. You may ignore this exception."
                : "Device has no camera for the desired lens position(s).");
    }
}
