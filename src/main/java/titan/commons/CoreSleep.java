/*
 * Marker interface with no methods, retained by the @Keep annotation.
 */
package titan.commons;

import androidx.annotation.Keep;

@Keep()
public interface CoreSleep {
}
