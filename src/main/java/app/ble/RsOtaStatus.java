/*
 * OtaStatusModel value that pairs an OTAState with a status flag and provides value-based equals,
 * hashCode and toString.
 */
package app.ble;

import kotlin.jvm.internal.Intrinsics;
import app.core.model.OtaStatusModel;
import app.util.Builders;
import titan.core.bluetooth.OTAState;

public final class RsOtaStatus implements OtaStatusModel {

	public final OTAState state;
	public final boolean status;

	@Override
	public String toString() {
		StringBuilder sb = Builders.newBuilder("RSOTAStatus(state=").append(this.state);
		sb.append(", status=");
		return sb.append(this.status).append(')').toString();
	}

	public RsOtaStatus(OTAState oTAState) {
		// A null state is rejected here by Kotlin's parameter check, so hashCode can call
		// state.hashCode() without a null guard.
		Intrinsics.checkNotNullParameter(oTAState, "state");
		this.state = oTAState;
		// The constructor sets status to true unconditionally, so every instance carries true.
		this.status = true;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof RsOtaStatus)) {
			return false;
		}
		RsOtaStatus rsotaStatus = (RsOtaStatus) obj;
		// The states are compared by reference with !=, not with equals.
		if (this.state != rsotaStatus.state) {
			return false;
		}
		if (this.status != rsotaStatus.status) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// The result is state.hashCode()*31 plus 1 when status is true or 0 when it is false.
		int result = this.state.hashCode();
		result *= 31;
		return result + (this.status ? 1 : 0);
	}
}
