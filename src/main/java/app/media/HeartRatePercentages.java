/*
 * Immutable value holding six heart-rate zone percentages, from normal to extreme, with
 * value-based equality, hashing and a readable string form. All fields are set once in the
 * constructor. equals and hashCode follow the same Float semantics, so two instances that compare
 * equal always hash alike.
 */
package app.media;


import kotlin.jvm.internal.Intrinsics;

public final class HeartRatePercentages {
    public final float aerobic;
    public final float anaerobic;
    public final float extreme;
    public final float fatBurning;
    public final float normal;
    public final float warmUp;

    @Override
    public final int hashCode() {
        // Fields are folded in constructor order (normal, warmUp, fatBurning, aerobic, anaerobic,
        // extreme) as h = h * 31 + bits, and int overflow wraps. All six at 0.0f give 0.
        int iNormal = Float.floatToIntBits(this.normal);
        return Float.floatToIntBits(this.extreme) + ((((iNormal * 31 + Float.floatToIntBits(this.warmUp)) * 31 + Float.floatToIntBits(this.fatBurning)) * 31 + Float.floatToIntBits(this.aerobic)) * 31 + Float.floatToIntBits(this.anaerobic)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HeartRatePercentages(normal=");
        sb.append(this.normal);
        sb.append(", warmUp=");
        sb.append(this.warmUp);
        sb.append(", fatBurning=");
        sb.append(this.fatBurning);
        sb.append(", aerobic=");
        sb.append(this.aerobic);
        sb.append(", anaerobic=");
        sb.append(this.anaerobic);
        sb.append(", extreme=");
        sb.append(this.extreme);
        sb.append(')');
        return sb.toString();
    }

    public HeartRatePercentages(float normal, float warmUp, float fatBurning, float aerobic, float anaerobic, float extreme) {
        this.normal = normal;
        this.warmUp = warmUp;
        this.fatBurning = fatBurning;
        this.aerobic = aerobic;
        this.anaerobic = anaerobic;
        this.extreme = extreme;
    }

    /**
     * Fields are compared through boxed Float equality, not ==, so NaN equals NaN while 0.0f and
     * -0.0f differ, matching the bit patterns that hashCode uses.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeartRatePercentages)) {
            return false;
        }
        // Any single differing field, checked from normal through extreme, makes the result false.
        if (!Intrinsics.areEqual((Object) this.normal, (Object) ((HeartRatePercentages) obj).normal)) {
            return false;
        }
        if (Intrinsics.areEqual((Object) this.warmUp, (Object) ((HeartRatePercentages) obj).warmUp)) {
            if (Intrinsics.areEqual((Object) this.fatBurning, (Object) ((HeartRatePercentages) obj).fatBurning)) {
                if (Intrinsics.areEqual((Object) this.aerobic, (Object) ((HeartRatePercentages) obj).aerobic)) {
                    if (Intrinsics.areEqual((Object) this.anaerobic, (Object) ((HeartRatePercentages) obj).anaerobic)) {
                        if (Intrinsics.areEqual((Object) this.extreme, (Object) ((HeartRatePercentages) obj).extreme)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
