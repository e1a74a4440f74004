/*
 * Supplies the reusable UPDATE that sets playlist to 1 for the row whose id is bound to its single
 * parameter.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@java.lang.SuppressWarnings({"unchecked", "deprecation"})
public final class AddToPlaylistStatement extends SharedSQLiteStatement {
  public AddToPlaylistStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE Music SET playlist = 1 WHERE id=?";
    return _query;
  }
}
