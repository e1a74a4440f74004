/*
 * Holds one app entry: a display name, its list of package names and a mutable blocked flag.
 * equals and hashCode both cover all three fields.
 */
package app.adapters;

import java.util.List;
import java.util.Objects;

public final class AppInfo {
	public final String name;
	public final List<String> packageNames;
	public boolean blocked;

	public AppInfo(String name, List<String> packageName, boolean blocked) {
		this.name = name;
		this.packageNames = packageName;
		this.blocked = blocked;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("AppInfo(name=");
		sb.append(this.name);
		sb.append(", packageName=");
		sb.append(this.packageNames);
		sb.append(", blocked=");
		sb.append(this.blocked);
		sb.append(')');
		return sb.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof AppInfo)) {
			return false;
		}
		AppInfo other = (AppInfo) o;
		if (!Objects.equals(this.name, other.name)) {
			return false;
		}
		if (!Objects.equals(this.packageNames, other.packageNames)) {
			return false;
		}
		return this.blocked == other.blocked;
	}

	@Override
	public int hashCode() {
		// Builds the hash from name, then the package list, then blocked as 1 or 0, multiplying
		// the running value by 31 before each step. Because blocked takes part in equals and
		// hashCode, changing it changes both results.
		int hashCode = this.name.hashCode() * 31;
		int hashCode2 = (this.packageNames.hashCode() + hashCode) * 31;
		boolean isBlocked = this.blocked;
		int i = isBlocked ? 1 : 0;
		return hashCode2 + i;
	}
}
