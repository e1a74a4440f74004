/*
 * Holds an OTA state and a boolean flag, both final, with value equality. Two instances are equal
 * when their flags match and their states are the same reference. hashCode combines the two as the
 * state's hash times 31 plus 1 or 0.
 */
package device.protocol;

import app.core.model.OtaStatusModel;
import titan.core.bluetooth.OTAState;

public final class OtaStatus implements OtaStatusModel {
    public final OTAState state;
    public final boolean status;

    public OtaStatus(OTAState state, boolean status) {
        this.state = state;
        this.status = status;
    }

    @Override
    public String toString(){
        return "R3OTAStatus(state=" + state + ", status=" + status + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OtaStatus)) {
            return false;
        }
        else {
            OtaStatus otherStatus = (OtaStatus)other;
            if (this.status == otherStatus.status) {
                return this.state == otherStatus.state;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // For example, a state hash of 5 with status true gives 5 * 31 + 1 = 156.
        int result = this.state.hashCode();
        return result * 31 + (this.status ? 1 : 0);
    }
}
