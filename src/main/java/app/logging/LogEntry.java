/*
 * Immutable log record with a numeric id, a timestamp, event text, a module string held in level
 * and a severity number held in type. equals and hashCode compare all five fields. toString turns
 * type into a LogLevel and level into a LogModule, then prints them with a formatted time and the
 * event text.
 */
package app.logging;

import hash.HashUtils;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class LogEntry {

    public final long id;
    public final Date timeStamp;
    public final String event;
    public final String level;
    public final int type;

    @Override
    public final int hashCode() {
        // Fields are nested in the order id, timeStamp, event and level, and type is added last.
        // The id is folded to an int by XOR of its two 32-bit halves.
        return HashUtils.mix(this.level, HashUtils.mix(this.event, (this.timeStamp.hashCode() + (((int) (this.id ^ (this.id >>> 32))) * 31)) * 31, 31), 31) + this.type;
    }

    @Override
    public final String toString() {
        // The output shape is level, module, time and event, separated by ": ". For example, type
        // 2 with level "BLE" prints "ERROR: BLE: " followed by the time and the text. A type
        // outside 0 to 2 prints "null".
        StringBuilder builder = new StringBuilder().append(LogLevel.Companion.fromValue(this.type)).append(": ");
        LogModule.Companion companion = LogModule.Companion;
        String level = this.level;
        LogModule logModule = null;
        Objects.requireNonNull(companion);
        Intrinsics.checkNotNullParameter(level, "level");
        // Find the module whose value matches the stored level text
        LogModule[] modules = LogModule.values();
        int length = modules.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            }
            LogModule candidate = modules[index];
            // The match is exact and case-sensitive, so "ble" finds no module and logModule stays
            // null, which prints as "null".
            if (Intrinsics.areEqual(level, candidate.getValue())) {
                logModule = candidate;
                break;
            }
            index++;
        }
        StringBuilder withModule = builder.append(logModule).append(": ");
        Date date = this.timeStamp;
        // A new SimpleDateFormat is built on each call, using the device's default locale. The
        // pattern gives day-month-two-digit year, an unpadded hour, then seconds and milliseconds.
        return withModule.append(new SimpleDateFormat("dd-MM-yy H:mm:ss SSS", Locale.getDefault()).format(date)).append(": ").append(this.event).toString();
    }

    public LogEntry(long id, Date timeStamp, String event, String level, int type) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(level, "level");
        this.id = id;
        this.timeStamp = timeStamp;
        this.event = event;
        this.level = level;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LogEntry)) {
            return false;
        }
        LogEntry logEntry = (LogEntry) other;
        if (this.id != logEntry.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeStamp, logEntry.timeStamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.event, logEntry.event)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.level, logEntry.level)) {
            return false;
        }
        return this.type == logEntry.type;
    }
}
