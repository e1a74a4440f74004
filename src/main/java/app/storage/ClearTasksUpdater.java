/*
 * Holds a reusable Room UPDATE with no WHERE clause, so its one argument overwrites the tasks
 * column of every DataSync row at once.
 */
package app.storage;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearTasksUpdater extends SharedSQLiteStatement {
  public ClearTasksUpdater(@NonNull final RoomDatabase database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    final String _query = "UPDATE DataSync SET tasks = ?";
    return _query;
  }
}
