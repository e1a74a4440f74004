package app.protocol.secondary;

import app.ble.SlayTask;

/**
 * The factory reset of a secondary-family band (the Slay, DeviceFamily): a Slay task whose listener
 * gets the band's answer, or false when it is given up.
 */
public final class SecondaryResetCommand extends SlayTask<Boolean> {
}
