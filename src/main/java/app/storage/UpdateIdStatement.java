/*
 * Holds Room's reusable UPDATE that sets a row's id for one date; placeholder 1 is the id and
 * placeholder 2 is the date.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class UpdateIdStatement extends SharedSQLiteStatement {

    public UpdateIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE WomenHealth SET id= ? WHERE date= ?";
    }
}
