/*
 * Supplies the reusable UPDATE whose first parameter is the new playlistOrder and whose second is
 * the row id, the order updatePlaylistOrder binds them in.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@java.lang.SuppressWarnings({"unchecked", "deprecation"})
public final class UpdatePlaylistOrderStatement extends SharedSQLiteStatement {
  public UpdatePlaylistOrderStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE Music SET playlistOrder = ? WHERE id=?";
    return _query;
  }
}
