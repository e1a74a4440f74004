/*
 * Immutable pair of notification flags, both set to true by the only constructor; equality and
 * hashing compare the two flags by value.
 */
package app.ble;

import app.util.Builders;

public final class Notifications {

	public final boolean isCallNotification;
	public final boolean isMsgNotification;

	@Override
	public String toString() {
		StringBuilder sb = Builders.newBuilder("Notifications(isCallNotification=").append(this.isCallNotification);
		sb.append(", isMsgNotification=");
		return sb.append(this.isMsgNotification).append(')').toString();
	}

	/**
	 * No arguments are taken, so every instance built here has both flags true.
	 */
	public Notifications() {
		this.isCallNotification = true;
		this.isMsgNotification = true;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Notifications)) {
			return false;
		}
		Notifications notifications = (Notifications) obj;
		if (this.isCallNotification != notifications.isCallNotification) {
			return false;
		}
		if (this.isMsgNotification != notifications.isMsgNotification) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// The hash is (isCallNotification*31)+isMsgNotification, with each flag counted as 1 or 0;
		// both true gives 31+1 = 32.
		int i = 1;
		int i2 = isCallNotification ? 1 : 0;
		int i3 = i2 * 31;
		if (!isMsgNotification) i = isMsgNotification ? 1 : 0;
		return i3 + i;
	}
}
