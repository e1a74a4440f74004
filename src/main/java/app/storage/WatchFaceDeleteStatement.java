package app.storage;

import s2.RoomDatabase;
import s2.SharedSQLiteStatement;

/**
 * Removes every WatchFace row. The statement takes no parameters.
 */
public final class WatchFaceDeleteStatement extends SharedSQLiteStatement {
    @Override // s2.SharedSQLiteStatement
    public final String c() {
        return "DELETE FROM WatchFace";
    }

    public WatchFaceDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
