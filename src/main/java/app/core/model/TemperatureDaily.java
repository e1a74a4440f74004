/*
 * Holds a date and a key-sorted map from Long keys to Float readings as one immutable value.
 * Equality and hashing compare the date, offset and map contents.
 */
package app.core.model;

import java.util.Date;
import java.util.TreeMap;
import kotlin.jvm.internal.Intrinsics;

//RETTemp
public final class TemperatureDaily implements TemperatureRecord {
    public final Date date;
    public final int offset;
    public final TreeMap<Long, Float> details;

    @Override
    public final String toString() {
        return "RETTemp(date=" + this.date + ", offset=" + this.offset + ", details=" + this.details + ')';
    }

    /**
     * Neither argument is null-checked here, but hashCode calls hashCode on both, so both must be
     * non-null before the object is hashed. offset is always 0.
     */
    public TemperatureDaily(Date date, TreeMap details) {
        this.date = date;
        this.offset = 0;
        this.details = details;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof TemperatureDaily)) {
                return false;
            } else {
                TemperatureDaily that = (TemperatureDaily)other;
                if (!Intrinsics.areEqual(this.date, that.date)) {
                    return false;
                } else if (this.offset != that.offset) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.details, that.details);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return (this.date.hashCode() * 31 + this.offset) * 31 + this.details.hashCode();
    }
}
