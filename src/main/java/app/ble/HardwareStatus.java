/*
 * Immutable value of three boolean flags, with value-based equals, hashCode and toString so that
 * two instances holding equal flags compare equal and hash alike.
 */
package app.ble;

import app.util.Builders;

public final class HardwareStatus {

	public final boolean ohrSensor;
	public final boolean gSensor;
	public final boolean flash;

	@Override
	public String toString() {
		StringBuilder sb = Builders.newBuilder("HardwareStatus(ohrSensor=").append(this.ohrSensor);
		sb.append(", gSensor=");
		sb.append(this.gSensor);
		sb.append(", flash=");
		return sb.append(this.flash).append(')').toString();
	}

	public HardwareStatus(boolean z, boolean z2, boolean z3) {
		this.ohrSensor = z;
		this.gSensor = z2;
		this.flash = z3;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof HardwareStatus)) {
			return false;
		}
		HardwareStatus hardwareStatus = (HardwareStatus) obj;
		if (this.ohrSensor != hardwareStatus.ohrSensor) {
			return false;
		}
		if (this.gSensor != hardwareStatus.gSensor) {
			return false;
		}
		if (this.flash != hardwareStatus.flash) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// The hash works out to ((ohrSensor*31)+gSensor)*31+flash, each flag counting as 1 or 0;
		// all true gives (31+1)*31+1 = 993.
		int i = 1;
		int i2 = ohrSensor ? 1 : 0;
		int i3 = ((i2 * 31) + (gSensor ? 1 : 0)) * 31;
		// When flash is true, i keeps its initial 1; otherwise it becomes 0, so i always equals
		// the flash bit.
		if (!flash) i = flash ? 1 : 0;
		return i3 + i;
	}
}
