package database;

import java.util.Date;

/**
 * Room type converter: a Date is stored as its epoch milliseconds.
 */
public final class DateConverter {
    public final long toLong(Date date) {
        return date.getTime();
    }
}
