/*
 * Immutable pair of boolean settings with value equality over both fields.
 */
package app.core.model;

//WSUnit
public final class UnitSettings {
    public final boolean unitType;
    public final boolean hourFormat;

    @Override
    public final String toString() {
        return "WSUnit(unitType=" + this.unitType + ", hourFormat=" + this.hourFormat + ')';
    }

    public UnitSettings(boolean unitType, boolean hourFormat) {
        this.unitType = unitType;
        this.hourFormat = hourFormat;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof UnitSettings)) {
                return false;
            } else {
                UnitSettings that = (UnitSettings)other;
                if (this.unitType != that.unitType) {
                    return false;
                } else {
                    return this.hourFormat == that.hourFormat;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // hashCode takes only four values: both false gives 0, only hourFormat gives 1, only
        // unitType gives 31, and both true gives 32. Distinct settings therefore never collide.
        return (this.unitType ? 1 : 0) * 31 + (this.hourFormat ? 1 : 0);
    }
}
