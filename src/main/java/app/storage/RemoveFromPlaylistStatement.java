/*
 * Supplies the reusable UPDATE that sets playlist to 0 and playlistOrder to NULL together for the
 * row whose id is bound to its single parameter.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@java.lang.SuppressWarnings({"unchecked", "deprecation"})
public final class RemoveFromPlaylistStatement extends SharedSQLiteStatement {
  public RemoveFromPlaylistStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE Music SET playlist = 0, playlistOrder = NULL WHERE id=?";
    return _query;
  }
}
