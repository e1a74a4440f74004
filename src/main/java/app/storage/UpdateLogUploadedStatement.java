/*
 * Holds Room's reusable UPDATE that sets only the upload flag of the row at a date; placeholder 1
 * is the flag and placeholder 2 is the date.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class UpdateLogUploadedStatement extends SharedSQLiteStatement {

    public UpdateLogUploadedStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE WomenHealth SET logUploaded= ? WHERE date=?";
    }
}
