package app.storage;

import s2.RoomDatabase;
import s2.SharedSQLiteStatement;

@java.lang.SuppressWarnings({"unchecked", "deprecation"})
public final class AddToPlaylistStatement extends SharedSQLiteStatement {
  public AddToPlaylistStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String c() {
    // Sets only the flag and leaves playlistOrder unchanged.
    final String _query = "UPDATE Music SET playlist = 1 WHERE id=?";
    return _query;
  }
}
