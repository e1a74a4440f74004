/*
 * Events for the find-phone feature: start, stop, or a stop made by the user.
 */
package titan.commons;

import androidx.annotation.Keep;

@Keep()
public enum FindPhoneEvents {
    START, STOP, FIND_PHONE_STOP_BY_USER
}
