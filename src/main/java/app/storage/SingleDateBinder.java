/*
 * Writes a Date into a query slot as its getTime value; if the converter or the date is null,
 * NullPointerException is thrown and nothing is bound.
 */
package app.storage;

import app.health.json.HealthJsonConverter;

import java.util.Date;
import java.util.Objects;

import androidx.room.RoomSQLiteQuery;

public final class SingleDateBinder {
    // Binds the date as epoch milliseconds
    public static void bindTimestamp(HealthJsonConverter converter, Date date, RoomSQLiteQuery statement, int index) {
        Objects.requireNonNull(converter);
        statement.bindLong(index, date.getTime());
    }
}
