package app.storage;

import api.request.Music;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes one Music row per entity. A row with an existing id is replaced whole, not merged.
 */
@java.lang.SuppressWarnings({"unchecked", "deprecation"})
public final class MusicInsertionAdapter extends EntityInsertionAdapter<Music> {
  public MusicInsertionAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    // The column order here fixes bind indexes 1 to 11 below, so changing one means changing the
    // other.
    return "INSERT OR REPLACE INTO `Music` (`id`,`name`,`url`,`albumId`,`albumArt`,`artist`,`duration`,`position`,`playlist`,`playlistOrder`,`filePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Music value) {
    if (value.getMusicId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getMusicId());
    }
    if (value.getTrackName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getTrackName());
    }
    if (value.getUrl() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getUrl());
    }
    if (value.getAlbumId() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getAlbumId());
    }
    if (value.getAlbumArt() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getAlbumArt());
    }
    if (value.getArtist() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, value.getArtist());
    }
    statement.bindLong(7, value.getDuration());
    statement.bindLong(8, value.getPosition());
    final int _tmp;
    // Stored as 1 or 0. The reads treat any non-zero value as true.
    _tmp = value.getPlaylist() ? 1 : 0;
    statement.bindLong(9, _tmp);
    // A null order is stored as NULL, which getPlaylistSongs sorts first.
    if (value.getPlaylistOrder() == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, value.getPlaylistOrder());
    }
    if (value.getFilePath() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, value.getFilePath());
    }
  }
}
