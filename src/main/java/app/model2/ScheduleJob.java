/*
 * A mutable value object for a scheduled job: id, title, message, icon, a time in milliseconds and
 * a repeatAfter count. equals, hashCode and toString cover all six fields.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

import format.StringFormat;

import hash.HashUtils;

import app.util.Builders;

public final class ScheduleJob {
    public String icon;
    public String id;
    public String message;
    public int repeatAfter;
    public long scheduleInMilliseconds;
    public String title;

    public ScheduleJob(String id, String title, String message, String icon, long scheduleInMilliseconds, int repeatAfter) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.icon = icon;
        this.scheduleInMilliseconds = scheduleInMilliseconds;
        this.repeatAfter = repeatAfter;
    }

    @Override
    public int hashCode() {
        int iconHash = 0;
        // id must be non-null or hashCode throws, while a null title or message is left to
        // HashUtils.combine.
        int hash = HashUtils.combine(this.message, HashUtils.combine(this.title, this.id.hashCode() * 31, 31), 31);
        String str = this.icon;
        if (str != null) {
            iconHash = str.hashCode();
        }
        long schedule = this.scheduleInMilliseconds;
        // The long is folded into an int by XORing its two halves, e.g. 1L << 32 folds to 1. The
        // weighted sum then takes 31 steps for each remaining field.
        return ((((hash + iconHash) * 31) + ((int) (schedule ^ (schedule >>> 32)))) * 31) + this.repeatAfter;
    }

    @Override
    public String toString() {
        return StringFormat.finish(Builders.newBuilder("ScheduleJob(id=").append(this.id).append(", title=").append(this.title)
                .append(", message=").append(this.message).append(", icon=").append(this.icon)
                .append(", scheduleInMilliseconds=").append(this.scheduleInMilliseconds).append(", repeatAfter="),
                this.repeatAfter, ')');
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduleJob)) {
            return false;
        }
        ScheduleJob that = (ScheduleJob) obj;
        // Because every field is public and mutable, changing one after the object is stored in a
        // hashed collection changes its hash.
        return Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.message, that.message) && Intrinsics.areEqual(this.icon, that.icon) && this.scheduleInMilliseconds == that.scheduleInMilliseconds && this.repeatAfter == that.repeatAfter;
    }
}
