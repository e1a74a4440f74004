/*
 * Builds the INSERT OR REPLACE statement listing all eleven Music columns and binds one Music
 * object into its eleven slots; EntityInsertionAdapter calls bind once per item when a list is
 * inserted. A row that conflicts on a unique key is replaced rather than rejected.
 */
package app.storage;

import api.request.Music;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

@java.lang.SuppressWarnings({"unchecked", "deprecation"})
public final class MusicInsertionAdapter extends EntityInsertionAdapter<Music> {
  public MusicInsertionAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `Music` (`id`,`name`,`url`,`albumId`,`albumArt`,`artist`,`duration`,`position`,`playlist`,`playlistOrder`,`filePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Music value) {
    // Slot numbers follow the column list in createQuery, so adding a column means updating both.
    if (value.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.id);
    }
    if (value.name == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.name);
    }
    if (value.url == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.url);
    }
    if (value.albumId == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.albumId);
    }
    if (value.albumArt == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.albumArt);
    }
    if (value.artist == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, value.artist);
    }
    statement.bindLong(7, value.duration);
    statement.bindLong(8, value.position);
    final int _tmp;
    // The boolean is stored as 1 or 0, which the playlist = 1 filter in getPlaylistSongs matches.
    _tmp = value.playlist ? 1 : 0;
    statement.bindLong(9, _tmp);
    // A null playlistOrder is written as SQL NULL, marking a song with no playlist position.
    if (value.playlistOrder == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, value.playlistOrder);
    }
    if (value.filePath == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, value.filePath);
    }
  }
}
