/*
 * Value object combining a setting command, a SettingConfig and notification settings with seven
 * interface flags. The constructor sets every isInterface flag to false, so instances built
 * through it differ only in their first three fields. equals, hashCode and toString still include
 * all ten fields.
 */
package app.ble;


public final class RSSettings {
    public final SettingCommand setting;
    public final SettingConfig settingsConfig;
    public final Notifications notifications;
    /**
     * Seven flags assigned only in the constructor, always to false.
     */
    public final boolean isInterface1;
    public final boolean isInterface2;
    public final boolean isInterface3;
    public final boolean isInterface4;
    public final boolean isInterface5;
    public final boolean isInterface6;
    public final boolean isInterface7;

    /**
     * Stores the three objects as given. hashCode later calls hashCode on all three, so they must
     * be non-null for it.
     */
    public RSSettings(SettingCommand settingCommand, SettingConfig settingConfig, Notifications notifications) {
        this.setting = settingCommand;
        this.settingsConfig = settingConfig;
        this.notifications = notifications;
        this.isInterface1 = false;
        this.isInterface2 = false;
        this.isInterface3 = false;
        this.isInterface4 = false;
        this.isInterface5 = false;
        this.isInterface6 = false;
        this.isInterface7 = false;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order; with the constructor's values the output ends ",
        // isInterface7=false)".
        StringBuilder sb = new StringBuilder("RSSettings(setting=");
        sb.append(this.setting);
        sb.append(", settingsConfig=");
        sb.append(this.settingsConfig);
        sb.append(", notifications=");
        sb.append(this.notifications);
        sb.append(", isInterface1=");
        sb.append(this.isInterface1);
        sb.append(", isInterface2=");
        sb.append(this.isInterface2);
        sb.append(", isInterface3=");
        sb.append(this.isInterface3);
        sb.append(", isInterface4=");
        sb.append(this.isInterface4);
        sb.append(", isInterface5=");
        sb.append(this.isInterface5);
        sb.append(", isInterface6=");
        sb.append(this.isInterface6);
        sb.append(", isInterface7=");
        return sb.append(this.isInterface7).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // Starts from setting, then settingsConfig, then notifications, multiplying by 31 after
        // each. Each flag is then folded as 1 or 0 with hash = (hash + bit) * 31, and there is no
        // multiply after the last flag. With every flag false, the result is (notifications hash +
        // 31 * settingsConfig hash + 961 * setting hash) times 31 to the seventh power, wrapping
        // on int overflow.
        int hash = (this.notifications.hashCode() + ((this.settingsConfig.hashCode() + (this.setting.hashCode() * 31)) * 31)) * 31;
        int iface1 = this.isInterface1 ? 1 : 0;
        int iface1Bit = iface1;
        // The branch leaves the value as it is, since it is already 1 or 0, so each flag adds
        // exactly 0 or 1.
        if (iface1 != 0) {
            iface1Bit = 1;
        }
        hash = (hash + iface1Bit) * 31;
        int iface2 = this.isInterface2 ? 1 : 0;
        int iface2Bit = iface2;
        if (iface2 != 0) {
            iface2Bit = 1;
        }
        hash = (hash + iface2Bit) * 31;
        int iface3 = this.isInterface3 ? 1 : 0;
        int iface3Bit = iface3;
        if (iface3 != 0) {
            iface3Bit = 1;
        }
        hash = (hash + iface3Bit) * 31;
        int iface4 = this.isInterface4 ? 1 : 0;
        int iface4Bit = iface4;
        if (iface4 != 0) {
            iface4Bit = 1;
        }
        hash = (hash + iface4Bit) * 31;
        int iface5 = this.isInterface5 ? 1 : 0;
        int iface5Bit = iface5;
        if (iface5 != 0) {
            iface5Bit = 1;
        }
        hash = (hash + iface5Bit) * 31;
        int iface6 = this.isInterface6 ? 1 : 0;
        int iface6Bit = iface6;
        if (iface6 != 0) {
            iface6Bit = 1;
        }
        hash = (hash + iface6Bit) * 31;
        int iface7 = this.isInterface7 ? 1 : 0;
        int iface7Bit = iface7;
        if (iface7 != 0) {
            iface7Bit = 1;
        }
        return hash + iface7Bit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RSSettings)) {
            return false;
        }

        RSSettings rSSettings = (RSSettings) obj;
        // setting is compared by identity; settingsConfig and notifications go through kotlin.jvm.internal.Intrinsics.areEqual.
        if (this.setting != rSSettings.setting) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.settingsConfig, rSSettings.settingsConfig)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.notifications, rSSettings.notifications)) {
            return false;
        }
        // These flag checks cannot fail between two instances built by the constructor, since it
        // sets every flag to false.
        if (this.isInterface1 != rSSettings.isInterface1) {
            return false;
        }
        if (this.isInterface2 != rSSettings.isInterface2) {
            return false;
        }
        if (this.isInterface3 != rSSettings.isInterface3) {
            return false;
        }
        if (this.isInterface4 != rSSettings.isInterface4) {
            return false;
        }
        if (this.isInterface5 != rSSettings.isInterface5) {
            return false;
        }
        if (this.isInterface6 != rSSettings.isInterface6) {
            return false;
        }
        if (this.isInterface7 != rSSettings.isInterface7) {
            return false;
        }
        return true;
    }
}
