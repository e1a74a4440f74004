/*
 * Immutable value holding three counts, each filled by ActiveDataCountParser from one unsigned
 * byte, so each lies from 0 to 255. Equality compares the fields one by one, and the hash matches
 * it.
 */
package device.protocol;

public final class ActiveDataCount {
    public final int heartRate;
    public final int sleep;
    public final int steps;

    /**
     * The arguments come in the order steps, sleep, heartRate, which differs from the field
     * declaration order, so positional callers must follow this order.
     */
    public ActiveDataCount(int steps, int sleep, int heartRate) {
        this.steps = steps;
        this.sleep = sleep;
        this.heartRate = heartRate;
    }

    public ActiveDataCount() {
        this(0, 0, 0);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("R3ActiveDataCount(steps=");
        stringBuilder.append(this.steps);
        stringBuilder.append(", sleep=");
        stringBuilder.append(this.sleep);
        stringBuilder.append(", heartRate=");
        stringBuilder.append(this.heartRate);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActiveDataCount)) {
            return false;
        }
        ActiveDataCount other = (ActiveDataCount) o;
        if (this.steps != other.steps) {
            return false;
        }
        if (this.sleep != other.sleep) {
            return false;
        }
        return this.heartRate == other.heartRate;
    }

    @Override
    public final int hashCode() {
        // Example: steps 1, sleep 2 and heartRate 3 give (31 + 2) * 31 + 3 = 1026.
        return (this.steps * 31 + this.sleep) * 31 + this.heartRate;
    }
}
