/*
 * Three gender constants; @Keep stops shrinkers removing or renaming them.
 */
package caldabex.reflex;

import androidx.annotation.Keep;

@Keep
public enum Gender {
    MALE,
    FEMALE,
    OTHER
}
