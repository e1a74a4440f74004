/*
 * A reusable statement that deletes every WatchFace row; each caller acquires it, executes it and
 * releases it.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WatchFaceDeleteStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM WatchFace";
    }

    public WatchFaceDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
