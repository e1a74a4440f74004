package app.storage;

import app.health.json.HealthJsonConverter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.Objects;

import androidx.room.RoomSQLiteQuery;

public final class DateRangeBinder {
    // Binds the date as epoch milliseconds after checking it under the given parameter name
    public static void bindTimestampRange(HealthJsonConverter converter, Date date, String paramName, RoomSQLiteQuery statement, int index) {
        Objects.requireNonNull(converter);
        Intrinsics.checkNotNullParameter(date, paramName);
        // Binds one second after 1970-01-01 UTC as 1000. A null date reaching this line throws
        // NullPointerException.
        statement.bindLong(index, date.getTime());
    }
}
