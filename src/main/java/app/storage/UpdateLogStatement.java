/*
 * Holds Room's reusable UPDATE that sets the log text and upload flag for one date, bound in the
 * order log, flag, date.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class UpdateLogStatement extends SharedSQLiteStatement {

    public UpdateLogStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE WomenHealth SET log= ?, logUploaded=? WHERE date= ?";
    }
}
