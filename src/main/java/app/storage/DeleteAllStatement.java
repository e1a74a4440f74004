/*
 * Supplies Room's shared, reusable statement that deletes every row of WomenHealth;
 * AppDatabaseImpl.deleteAll acquires and releases it.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class DeleteAllStatement extends SharedSQLiteStatement {

    public DeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM WomenHealth";
    }
}
