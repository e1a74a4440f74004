/*
 * Holds one day cell of the month calendar: its year-month-day triple, event type, selection and
 * enabled flags, and a month label. The constructor takes a bit mask that picks defaults for some
 * arguments. equals and hashCode cover all five fields, and toString lists them. Month pages build
 * these models, and grid adapters bind them and change their type and selection afterwards.
 */
package app.dashboard;

import caldabex.reflex.callbacks.CalendarEventType;
import app.sync2.StringBuilderUtils;
import app.util.Builders;

public final class CalendarDisplayModel {
    public final kotlin.Triple<Integer, Integer, Integer> date;
    public boolean selected;
    public final boolean enabled;
    public final String monthName;
    public CalendarEventType type;

    @Override
    public final String toString() {
        return StringBuilderUtils.appendThenBuild(Builders.newBuilder("CalendarDisplayModel(date=").append(this.date)
                .append(", type=").append(this.type).append(", selected=").append(this.selected)
                .append(", enabled=").append(this.enabled).append(", monthName="), this.monthName, ')');
    }

    /**
     * Bit 2 of defaults replaces type with NONE and bit 16 replaces str with the empty string; no
     * other bit is read. The month pager passes 20: bit 16 is set, so monthName becomes empty, and
     * bit 2 is clear, so the given type is kept. selected always starts false, whatever the
     * arguments.
     */
    public CalendarDisplayModel(kotlin.Triple date, CalendarEventType type, boolean b, String str, int defaults) {
        CalendarEventType eventType;
        String name;
        if((defaults & 2) != 0) {
            eventType = CalendarEventType.NONE;
        } else {
            eventType = type;
        }

        if((defaults & 16) != 0) {
            name = "";
        } else {
            name = str;
        }

        this.date = date;
        this.type = eventType;
        this.selected = false;
        this.enabled = b;
        this.monthName = name;
    }

    /** Whether the day is after today; such days ignore taps. */
    public final boolean getFuture() {
        return app.util2.CommonUtils.toDate(date).after(new java.util.Date());
    }

    public final void setType(CalendarEventType type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof CalendarDisplayModel)) {
            return false;
        } else {
            CalendarDisplayModel model = (CalendarDisplayModel)other;
            if(!kotlin.jvm.internal.Intrinsics.areEqual(this.date, model.date)) {
                return false;
            } else if(this.type != model.type) {
                return false;
            } else if(this.selected != model.selected) {
                return false;
            } else if(this.enabled != model.enabled) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.monthName, model.monthName);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the same order equals checks them, using the usual multiplier 31.
        // It expects date, type and monthName to be non-null. selected and type can change after
        // construction, and the hash changes with them, so a model used as a hash key must not be
        // mutated while it is stored.
        int dateHash = this.date.hashCode();
        int typeHash = this.type.hashCode();
        int selectedHash = this.selected ? 1 : 0;
        int enabledHash = this.enabled ? 1 : 0;

        return ((((dateHash * 31 + typeHash) * 31 + selectedHash) * 31 + enabledHash) * 31 + this.monthName.hashCode());
    }
}
