/*
 * Empty marker type; @Keep stops shrinking tools from removing it.
 */
package titan.commons;

import androidx.annotation.Keep;

@Keep()
public interface CoreSp02 {
}
