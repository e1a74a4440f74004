/*
 * Bundles a measurement system, a temperature unit and an int weather display code into an
 * immutable value compared and hashed by all three.
 */
package app.core.model;

import kotlin.jvm.internal.Intrinsics;

public final class UnitSystemInfo {

    public final UnitSystem2 unitSystem;
    public final TemperatureUnit temperatureUnit;
    public final int weatherDisplaySystem;

    public UnitSystemInfo(UnitSystem2 unitSystem, TemperatureUnit temperatureUnit, int weatherDisplaySystem) {
        // A null system or unit is rejected with an exception naming the parameter;
        // weatherDisplaySystem takes any int.
        Intrinsics.checkNotNullParameter(unitSystem, "unitSystem");
        Intrinsics.checkNotNullParameter(temperatureUnit, "temperatureUnit");
        this.unitSystem = unitSystem;
        this.temperatureUnit = temperatureUnit;
        this.weatherDisplaySystem = weatherDisplaySystem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UnitSystemInfo)) return false;
        UnitSystemInfo that = (UnitSystemInfo) obj;
        // Enums are compared by identity, which for enum constants is the same as value equality.
        return unitSystem == that.unitSystem &&
                temperatureUnit == that.temperatureUnit &&
                weatherDisplaySystem == that.weatherDisplaySystem;
    }

    @Override
    public final int hashCode() {
        // Enum hashCode is identity-based, so this hash is stable within one run but can differ
        // between runs and should not be persisted.
        int result = unitSystem.hashCode();
        result = 31 * result + temperatureUnit.hashCode();
        result = 31 * result + weatherDisplaySystem;
        return result;
    }

    @Override
    public final String toString() {
        return "TitanEcgUnitSystemInfo(unitSystem=" + unitSystem +
                ", temperatureUnit=" + temperatureUnit +
                ", weatherDisplaySystem=" + weatherDisplaySystem + ')';
    }
}
