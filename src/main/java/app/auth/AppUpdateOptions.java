/*
 * Holds an update type and an asset-pack deletion flag as an immutable value that compares equal
 * to any ReminderRequest with the same getKind and isEnabled results. The hash mixes both fields,
 * and toString renders them under the names appUpdateType and allowAssetPackDeletion.
 */
package app.auth;

public final class AppUpdateOptions extends ReminderRequest {
    public final boolean allowAssetPackDeletion;
    public final int updateType;

    public AppUpdateOptions(int updateType, boolean allowAssetPackDeletion) {
        this.updateType = updateType;
        this.allowAssetPackDeletion = allowAssetPackDeletion;
    }

    @Override
    public final int getKind() {
        return this.updateType;
    }

    @Override
    public final boolean isEnabled() {
        return this.allowAssetPackDeletion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality accepts any ReminderRequest, not only this class, and reads the other side
        // through its accessors, so another implementation with matching values compares equal.
        if (obj instanceof ReminderRequest) {
            ReminderRequest other = (ReminderRequest) obj;
            return this.updateType == other.getKind() && this.allowAssetPackDeletion == other.isEnabled();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.updateType;
        // 1231 for true and 1237 for false are the values Boolean.hashCode uses; type 1 with the
        // flag true gives ((1 ^ 1000003) * 1000003) ^ 1231.
        int i = true != this.allowAssetPackDeletion ? 1237 : 1231;
        return ((hashCode ^ 1000003) * 1000003) ^ i;
    }

    @Override
    public final String toString() {
        int i = this.updateType;
        boolean z = this.allowAssetPackDeletion;
        StringBuilder sb = new StringBuilder(73);
        sb.append("AppUpdateOptions{appUpdateType=");
        sb.append(i);
        sb.append(", allowAssetPackDeletion=");
        sb.append(z);
        sb.append("}");
        return sb.toString();
    }
}
