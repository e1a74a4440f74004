package app.storage;

import s2.RoomDatabase;
import s2.SharedSQLiteStatement;

@java.lang.SuppressWarnings({"unchecked", "deprecation"})
public final class RemoveFromPlaylistStatement extends SharedSQLiteStatement {
  public RemoveFromPlaylistStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String c() {
    // Clears the order along with the flag, so a removed song keeps no stale position.
    final String _query = "UPDATE Music SET playlist = 0, playlistOrder = NULL WHERE id=?";
    return _query;
  }
}
