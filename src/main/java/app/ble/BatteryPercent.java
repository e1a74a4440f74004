/*
 * Immutable value that holds one battery percentage as a DeviceInfoModel, with equality, hash and
 * text all built from that single int. No range is enforced, so any int is kept as given.
 */
package app.ble;

import app.core.model.DeviceInfoModel;
import app.util.Builders;

public final class BatteryPercent implements DeviceInfoModel
{
    public final int batteryPercent;

    @Override
    public final boolean equals(Object other)
    {
        boolean result;
        // The same reference returns true directly. Otherwise only another BatteryPercent with the
        // same percentage breaks out of the labeled block to the true result, and everything else
        // returns false inside the block.
        if(this != other)
        {
            sameValue:
            {
                if(other instanceof BatteryPercent)
                {
                    BatteryPercent that = (BatteryPercent)other;
                    if(this.batteryPercent == that.batteryPercent)
                    {
                        break sameValue;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    @Override
    public final int hashCode()
    {
        // Equal objects share the same percentage, so using it directly keeps hashCode consistent
        // with equals.
        int hash = this.batteryPercent;
        return hash;
    }

    @Override
    public final String toString()
    {
        return Builders.newBuilder("RSBatteryPercent(deviceBattery=").append(this.batteryPercent).append(')').toString();
    }

    public BatteryPercent(int batteryPercent)
    {
        this.batteryPercent = batteryPercent;
    }
}
