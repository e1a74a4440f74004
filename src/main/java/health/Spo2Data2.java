/*
 * Declares no fields; equals accepts any Spo2Data2, because both of its comparisons are between
 * two null literals and so always hold.
 */
package health;

import kotlin.jvm.internal.Intrinsics;

import titan.commons.CoreSp02;

public final class Spo2Data2 implements CoreSp02 {

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Spo2Data2)) {
            return false;
        }
        ((Spo2Data2) other).getClass();
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        return Intrinsics.areEqual((Object) null, null);
    }

    public final int hashCode() {
        throw null;
    }

    public final String toString() {
        // The text is a fixed literal, so it shows the same date, offset and details for every
        // instance.
        return "RHSp02(date=null, offset=0, details=null)";
    }
}
