/*
 * Value holder for whether an access request was accepted and for the next check time, with
 * equality, hashing and a text form over both fields.
 */
package app.sync2;

public final class DndAccessState {
    public boolean isAccepted;
    public long nextCheckDate;

    public DndAccessState() {
        // Defaults: not accepted, and a nextCheckDate of 0.
        this(false, 0L);
    }

    @Override
    public final String toString() {
        StringBuilder acceptedStr = new StringBuilder("DNDAccessForFindPhone(isAccepted=");
        acceptedStr.append(isAccepted);
        acceptedStr.append(", nextCheckDate=");
        acceptedStr.append(nextCheckDate);
        acceptedStr.append(')');
        return acceptedStr.toString();
    }

    public DndAccessState(boolean isAccepted, long nextCheckDate) {
        this.isAccepted = isAccepted;
        this.nextCheckDate = nextCheckDate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DndAccessState)) return false;
        DndAccessState dndAccessState = (DndAccessState) other;
        if (isAccepted != dndAccessState.isAccepted) return false;
        return nextCheckDate == dndAccessState.nextCheckDate;
    }

    @Override
    public final int hashCode() {
        int result = isAccepted ? 1 : 0;
        long dateBits = nextCheckDate;
        // The long is folded by XOR of its high and low 32 bits. Example: accepted true with
        // nextCheckDate 0 gives 1*31+0 = 31.
        return ((result * 31) + ((int) (dateBits ^ (dateBits >>> 32))));
    }
}
