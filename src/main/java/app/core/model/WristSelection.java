/*
 * Holds which wrist is chosen as one mutable boolean, with equality and hashing on that flag
 * alone.
 */
package app.core.model;

import app.util.Builders;

public final class WristSelection {

    public boolean leftHand;

    public WristSelection(boolean isLeftHand) {
        this.leftHand = isLeftHand;
    }

    @Override
    public final String toString() {
        return Builders.newBuilder("WristSelection(isLeftHand=").append(this.leftHand).append(')').toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WristSelection)) {
            return false;
        }

        return (this.leftHand == ((WristSelection) object).leftHand);
    }

    @Override
    public final int hashCode() {
        boolean z = this.leftHand;

        // The hash is 1 for the left hand and 0 otherwise; since leftHand is public and mutable,
        // flipping it after storing the object in a hash set changes its hash.
        if (z) {
            return 1;
        }
        return 0;
    }
}
