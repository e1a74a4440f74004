/*
 * Wraps a list of Alarm objects so two sets compare and hash by the list's contents in order,
 * through each Alarm's own equals and hashCode.
 */
package app.core.model;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmSet {

    public final ArrayList<Alarm> list;

    /**
     * Stores the caller's list itself; it is not checked for null.
     */
    public AlarmSet(ArrayList<Alarm> list) {
        this.list = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlarmSet)) {
            return false;
        }
        return Intrinsics.areEqual(this.list, ((AlarmSet)obj).list);
    }

    @Override
    public final int hashCode() {
        return this.list.hashCode();
    }

    public final ArrayList<Alarm> getList() {
        return list;
    }

    @Override
    public final String toString() {
        return new StringBuilder("CoreAlarmSet(list=").append(this.list).append(')').toString();
    }
}
