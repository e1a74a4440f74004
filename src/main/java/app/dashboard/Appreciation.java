/*
 * Value object for one badge or level entry, with equality, hashing and text form covering all
 * seven fields.
 */
package app.dashboard;

import app.util.Builders;
import kotlin.jvm.internal.Intrinsics;
import app.sync2.StringBuilderUtils;

public final class Appreciation {
    public final AppreciationType type;
    public final int id;
    public final String name;
    /**
     * points, times and displayValue may be null; equals compares them null-safely and hashCode
     * counts a null as 0.
     */
    public final Integer points;
    public final Integer times;
    public final String displayValue;
    public final String desc;

    public Appreciation(AppreciationType appreciationType, int id, String name, Integer points, Integer times, String displayValue, String desc) {
        super();
        this.type = appreciationType;
        this.id = id;
        this.name = name;
        this.points = points;
        this.times = times;
        this.displayValue = displayValue;
        this.desc = desc;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Appreciation)) {
            return false;
        }
        Appreciation other = (Appreciation) obj;
        // type is compared by reference, which suffices because enum constants are single
        // instances.
        return this.type == other.type && this.id == other.id && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.points, other.points) && Intrinsics.areEqual(this.times, other.times) && Intrinsics.areEqual(this.displayValue, other.displayValue) && Intrinsics.areEqual(this.desc, other.desc);
    }

    @Override
    public final int hashCode() {
        // name and desc are hashed without a null check, so a null in either makes hashCode throw
        // NullPointerException. Fields fold in the order type, id, name, points, times,
        // displayValue, desc, each step multiplying by 31 with int overflow wrapping.
        int hashCode = (this.name.hashCode() + (((this.type.hashCode() * 31) + this.id) * 31)) * 31;
        Integer num = this.points;
        int i = 0;
        int intValue = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.times;
        int intValue2 = (intValue + (num2 == null ? 0 : num2.hashCode())) * 31;
        String str = this.displayValue;
        if (str != null) {
            i = str.hashCode();
        }
        return this.desc.hashCode() + ((intValue2 + i) * 31);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendThenBuild(Builders.newBuilder("Appreciation(type=").append(this.type).append(", id=").append(this.id).append(", name=").append(this.name).append(", points=").append(this.points).append(", times=").append(this.times).append(", displayValue=").append(this.displayValue).append(", desc="), this.desc, ')');
    }
}
