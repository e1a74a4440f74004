/*
 * Matches an alarm to the target when hour, minute and repetition days agree. Ids and other fields
 * are ignored, and two null day lists count as equal.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import app.core.model.Alarm;

import java.util.function.Predicate;

public final class AlarmMatchPredicate implements Predicate<Alarm> {
    public final Alarm target;

    public AlarmMatchPredicate(Alarm target) {
        this.target = target;
    }

    @Override
    public final boolean test(Alarm it) {
        return it.hour == target.hour &&
                it.minute == target.minute &&
                Intrinsics.areEqual(it.alarmRepetitionDays, target.alarmRepetitionDays);
    }
}
