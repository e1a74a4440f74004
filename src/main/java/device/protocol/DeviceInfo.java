/*
 * Immutable value holding a device's id, firmware version, running mode, battery state and level,
 * binding state and two flags. Its equals and hashCode are value-based over all eight fields, and
 * toString gives a readable form.
 */
package device.protocol;

import app.core.model.BatteryState;
import app.core.model.BindState;
import app.core.model.DeviceInfoModel;
import app.core.model.DeviceRunningMode;

import java.util.Objects;

public final class DeviceInfo implements DeviceInfoModel {
   public final int deviceId;
   public final String firmwareVersion;
   public final DeviceRunningMode deviceRunningMode;
   public final BatteryState batteryStatus;
   public final int batteryLevel;
   public final BindState bindingStatus;
   public final boolean isBandRebooted;
   public final boolean hasDetailedVersion;

   /**
    * The defaults are zero id and level, an empty firmware string, NONE for each enum and both
    * flags false.
    */
   public DeviceInfo() {
      this(0, "", DeviceRunningMode.NONE, BatteryState.NONE, 0, BindState.NONE, false, false);
   }

   public DeviceInfo(int deviceId, String firmwareVersion, DeviceRunningMode deviceRunningMode, BatteryState batteryStatus, int batteryLevel, BindState bindingStatus, boolean isBandRebooted, boolean hasDetailedVersion) {
      this.deviceId = deviceId;
      this.firmwareVersion = firmwareVersion;
      this.deviceRunningMode = deviceRunningMode;
      this.batteryStatus = batteryStatus;
      this.batteryLevel = batteryLevel;
      this.bindingStatus = bindingStatus;
      this.isBandRebooted = isBandRebooted;
      this.hasDetailedVersion = hasDetailedVersion;
   }

   @Override
   public String toString() {
      // Prints every field in declaration order, each as name=value.
      StringBuilder builder = (new StringBuilder()).append("R3DeviceInfo(deviceID=").append(this.deviceId).append(", firmwareVersion=");
      builder = builder.append(this.firmwareVersion).append(", deviceRunningMode=").append(this.deviceRunningMode).append(", batteryStatus=");
      builder = builder.append(this.batteryStatus).append(", batteryLevel=").append(this.batteryLevel).append(", bindingStatus=");
      builder = builder.append(this.bindingStatus).append(", isBandRebooted=").append(this.isBandRebooted).append(", hasDetailedVersion=");
      return builder.append(this.hasDetailedVersion).append(')').toString();
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order as result * 31 + field, with booleans counting 1 or
      // 0, so equal objects hash alike. Enum hash codes come from object identity, so the value
      // differs between runs. firmwareVersion and the three enums must be non-null, or this throws
      // NullPointerException.
      int result = (this.deviceId * 31 + this.firmwareVersion.hashCode()) * 31;
      int runningModeHash = this.deviceRunningMode.hashCode();
      int batteryStatusHash = this.batteryStatus.hashCode();
      result = (result + runningModeHash) * 31 + batteryStatusHash;
      result = result * 31 + this.batteryLevel;
      result = (result * 31 + this.bindingStatus.hashCode()) * 31;
      result = (result + (this.isBandRebooted ? 1 : 0)) * 31;
      return result + (this.hasDetailedVersion ? 1 : 0);
   }

   @Override
   public boolean equals(Object o) {
      // The same-reference check comes first. Any object that is not a DeviceInfo, including null,
      // is unequal.
      if (this == o) {
         return true;
      } else if (!(o instanceof DeviceInfo)) {
         return false;
      } else {
         DeviceInfo other = (DeviceInfo)o;
         if (this.deviceId != other.deviceId) {
            return false;
         } else if (!Objects.equals(this.firmwareVersion, other.firmwareVersion)) {
            return false;
         } else if (this.deviceRunningMode != other.deviceRunningMode) {
            return false;
         } else if (this.batteryStatus != other.batteryStatus) {
            return false;
         } else if (this.batteryLevel != other.batteryLevel) {
            return false;
         } else if (this.bindingStatus != other.bindingStatus) {
            return false;
         } else if (this.isBandRebooted != other.isBandRebooted) {
            return false;
         } else {
            return this.hasDetailedVersion == other.hasDetailedVersion;
         }
      }
   }
}
