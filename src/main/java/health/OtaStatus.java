/*
 * Declares no fields, so equals tests only the type and any two OtaStatus objects are equal;
 * toString returns fixed text.
 */
package health;

import app.core.model.OtaStatusModel;

public final class OtaStatus implements OtaStatusModel {

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OtaStatus)) {
            return false;
        }
        ((OtaStatus) other).getClass();
        return true;
    }

    public final int hashCode() {
        throw null;
    }

    public final String toString() {
        return "RHOTAStatus(state=null, status=false)";
    }
}
