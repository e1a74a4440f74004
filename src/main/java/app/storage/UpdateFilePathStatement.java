/*
 * Supplies the reusable UPDATE whose first parameter is the new filePath and whose second is the
 * id of the row to change.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@java.lang.SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateFilePathStatement extends SharedSQLiteStatement {
  public UpdateFilePathStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE Music SET filePath = ? WHERE id = ?";
    return _query;
  }
}
