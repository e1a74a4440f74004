package app.holders;

import java.util.Set;

/** Holds the set of instances registered under Marker. */
public final class SetHolder {
    public final Set set;

    public SetHolder(Set set) {
        this.set = set;
    }

    /** The type the held instances are registered under. */
    public static final class Marker {
    }
}
