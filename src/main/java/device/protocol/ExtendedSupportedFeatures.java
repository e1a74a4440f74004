/*
 * Immutable set of three feature flags plus a list of languages. toString, equals and hashCode all
 * go through the fields in the same order. Equality compares the list by content through
 * Intrinsics.areEqual, which also counts two null lists as equal.
 */
package device.protocol;

import app.core.model.Language;
import app.core.model.Marker;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ExtendedSupportedFeatures implements Marker {
    public final boolean brightnessLevelAdjustment;
    public final boolean gpsFunction;
    /**
     * The list is stored as passed and is not copied here, so later changes the caller makes to it
     * show up in equals, hashCode and toString.
     */
    public final ArrayList<Language> langSupport;
    public final boolean sleepTimePeriodSettings;

    public ExtendedSupportedFeatures(boolean gpsFunction, boolean sleepTimePeriodSettings, boolean brightnessLevelAdjustment, ArrayList<Language> langSupport) {
        this.gpsFunction = gpsFunction;
        this.sleepTimePeriodSettings = sleepTimePeriodSettings;
        this.brightnessLevelAdjustment = brightnessLevelAdjustment;
        this.langSupport = langSupport;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("R3ExtendedSupportedFeatures(gpsFunction=");
        stringBuilder.append(this.gpsFunction);
        stringBuilder.append(", sleepTimePeriodSettings=");
        stringBuilder.append(this.sleepTimePeriodSettings);
        stringBuilder.append(", brightnessLevelAdjustment=");
        stringBuilder.append(this.brightnessLevelAdjustment);
        stringBuilder.append(", langSupport=");
        stringBuilder.append(this.langSupport);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExtendedSupportedFeatures)) {
            return false;
        }
        ExtendedSupportedFeatures other = (ExtendedSupportedFeatures) o;
        if (this.gpsFunction != other.gpsFunction) {
            return false;
        }
        if (this.sleepTimePeriodSettings != other.sleepTimePeriodSettings) {
            return false;
        }
        if (this.brightnessLevelAdjustment != other.brightnessLevelAdjustment) {
            return false;
        }
        if (!Intrinsics.areEqual(this.langSupport, other.langSupport)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each flag adds 1 or 0 before the multiply by 31. With gps true and the other two false,
        // this gives 31, then 961, then 29791, and the list hash is added to that.
        int result = (this.gpsFunction ? 1 : 0) * 31;
        result = (result + (this.sleepTimePeriodSettings ? 1 : 0)) * 31;
        result = (result + (this.brightnessLevelAdjustment ? 1 : 0)) * 31;
        // This calls hashCode on the list directly, so unlike equals it needs langSupport to be
        // non-null.
        return this.langSupport.hashCode() + result;
    }
}
