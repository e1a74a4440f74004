package app.storage;

import s2.RoomDatabase;
import s2.SharedSQLiteStatement;

@java.lang.SuppressWarnings({"unchecked", "deprecation"})
public final class UpdatePlaylistOrderStatement extends SharedSQLiteStatement {
  public UpdatePlaylistOrderStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String c() {
    // The order binds first and the id second. The playlist flag is not touched.
    final String _query = "UPDATE Music SET playlistOrder = ? WHERE id=?";
    return _query;
  }
}
