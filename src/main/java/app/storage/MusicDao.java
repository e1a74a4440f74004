/*
 * Stores and reads Music rows through a Room database. insertSongs and the two list reads run
 * through CoroutinesRoom on the continuation passed in. The four playlist and file-path updates
 * run synchronously on the calling thread; each acquires a shared compiled UPDATE statement, binds
 * it, executes it and releases it. observeAllSongs wraps the same all-songs query in LiveData that
 * reruns when the Music table changes. Every read maps rows into Music objects the same way. The
 * playlist flag and playlistOrder written by the updates decide which rows getPlaylistSongs
 * returns and in what order.
 */
package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import api.request.Music;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;

/**
 * Every write binds its parameters, then runs its statement between __db.beginTransaction() and __db.endTransaction(). p() is
 * reached only when the statement did not throw. Reads look up each Music column by name, so the
 * table's column order does not matter here.
 */
@java.lang.SuppressWarnings({"unchecked", "deprecation"})
public final class MusicDao implements PlaylistItemDao {
  // Single database handle shared by every query, transaction and statement helper below.
  public final RoomDatabase __db;

  // Turns each Music into a bound INSERT OR REPLACE row; only insertSongs uses it.
  public final MusicInsertionAdapter __insertionAdapterOfMusic;

  // Each shared statement keeps one compiled UPDATE that acquire hands out and release takes back,
  // so every acquire below is paired with a release in a finally block.
  public final AddToPlaylistStatement __addToPlaylistStatement;

  public final UpdatePlaylistOrderStatement __updatePlaylistOrderStatement;

  public final RemoveFromPlaylistStatement __removeFromPlaylistStatement;

  public final UpdateFilePathStatement __updateFilePathStatement;

  // All helpers are built over the same database, so their writes join the transactions this class
  // opens on it.
  public MusicDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMusic = new MusicInsertionAdapter(__db);
    new AtomicBoolean(false);
    this.__addToPlaylistStatement = new AddToPlaylistStatement(__db);
    this.__updatePlaylistOrderStatement = new UpdatePlaylistOrderStatement(__db);
    this.__removeFromPlaylistStatement = new RemoveFromPlaylistStatement(__db);
    this.__updateFilePathStatement = new UpdateFilePathStatement(__db);
    new AtomicBoolean(false);
  }

  // Writes the whole list in one transaction on Room's write path; if any row fails, none of the
  // list is kept. An empty list commits a transaction that changes nothing. Existing rows that
  // conflict on a unique key are replaced, because the adapter uses INSERT OR REPLACE.
  @Override
  public Object insertSongs(final List<Music> songs, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMusic.insert(songs);
          // Skipped when insert throws, so endTransaction in the finally block rolls back every
          // row already inserted from this batch.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Suspends until all songs are read, sorted by position ascending; the cancellation signal lets
  // a cancelled coroutine abort the running query.
  @Override
  public Object getAllSongs(final Continuation<? super List<Music>> arg0) {
    final String _sql = "SELECT * FROM Music order by position";
    // Pooled query with zero bind arguments; it must be released exactly once, which the finally
    // block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Music>>() {
      @Override
      public List<Music> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indices are resolved by name once per query, before the loop; a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
          final int _cursorIndexOfAlbumArt = CursorUtil.getColumnIndexOrThrow(_cursor, "albumArt");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfPlaylist = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist");
          final int _cursorIndexOfPlaylistOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistOrder");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<Music> _result = new ArrayList<Music>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Music _item;
            final String _tmpMusicId;
            // Text columns may hold SQL NULL, so each is checked first and passed to Music as
            // null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpMusicId = null;
            } else {
              _tmpMusicId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTrackName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpTrackName = null;
            } else {
              _tmpTrackName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpAlbumId;
            if (_cursor.isNull(_cursorIndexOfAlbumId)) {
              _tmpAlbumId = null;
            } else {
              _tmpAlbumId = _cursor.getString(_cursorIndexOfAlbumId);
            }
            final String _tmpAlbumArt;
            if (_cursor.isNull(_cursorIndexOfAlbumArt)) {
              _tmpAlbumArt = null;
            } else {
              _tmpAlbumArt = _cursor.getString(_cursorIndexOfAlbumArt);
            }
            final String _tmpArtist;
            if (_cursor.isNull(_cursorIndexOfArtist)) {
              _tmpArtist = null;
            } else {
              _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
            }
            final long _tmpDuration;
            // duration and position are read as primitives with no null check, unlike the text
            // columns.
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final boolean _tmpPlaylist;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPlaylist);
            // playlist is stored as an integer: 1 maps to true, 0 to false, and any other nonzero
            // value also maps to true.
            _tmpPlaylist = _tmp != 0;
            final Integer _tmpPlaylistOrder;
            // playlistOrder stays a nullable Integer because removeFromPlaylist sets it to NULL.
            if (_cursor.isNull(_cursorIndexOfPlaylistOrder)) {
              _tmpPlaylistOrder = null;
            } else {
              _tmpPlaylistOrder = _cursor.getInt(_cursorIndexOfPlaylistOrder);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            // Arguments follow Music's constructor order, not the cursor's column order; swapping
            // two arguments of the same type would compile but misplace data.
            _item = new Music(_tmpMusicId,_tmpTrackName,_tmpUrl,_tmpAlbumId,_tmpAlbumArt,_tmpArtist,_tmpDuration,_tmpPosition,_tmpPlaylist,_tmpPlaylistOrder,_tmpFilePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs on success and on failure, so the cursor is closed and the pooled query returned
          // even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Returns only rows whose playlist column equals 1, ordered by playlistOrder ascending. A
  // flagged row whose playlistOrder is still NULL sorts first, since SQLite places NULL before
  // numbers in ascending order; for example, orders NULL, 2, 1 come back as NULL, 1, 2.
  @Override
  public Object getPlaylistSongs(final Continuation<? super List<Music>> arg0) {
    final String _sql = "SELECT * FROM Music WHERE playlist = 1 order by playlistOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Music>>() {
      @Override
      public List<Music> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
          final int _cursorIndexOfAlbumArt = CursorUtil.getColumnIndexOrThrow(_cursor, "albumArt");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfPlaylist = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist");
          final int _cursorIndexOfPlaylistOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistOrder");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final List<Music> _result = new ArrayList<Music>(_cursor.getCount());
          // Same row mapping as getAllSongs; a change to Music's columns must be made in all three
          // readers.
          while(_cursor.moveToNext()) {
            final Music _item;
            final String _tmpMusicId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpMusicId = null;
            } else {
              _tmpMusicId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTrackName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpTrackName = null;
            } else {
              _tmpTrackName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpAlbumId;
            if (_cursor.isNull(_cursorIndexOfAlbumId)) {
              _tmpAlbumId = null;
            } else {
              _tmpAlbumId = _cursor.getString(_cursorIndexOfAlbumId);
            }
            final String _tmpAlbumArt;
            if (_cursor.isNull(_cursorIndexOfAlbumArt)) {
              _tmpAlbumArt = null;
            } else {
              _tmpAlbumArt = _cursor.getString(_cursorIndexOfAlbumArt);
            }
            final String _tmpArtist;
            if (_cursor.isNull(_cursorIndexOfArtist)) {
              _tmpArtist = null;
            } else {
              _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final boolean _tmpPlaylist;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPlaylist);
            _tmpPlaylist = _tmp != 0;
            final Integer _tmpPlaylistOrder;
            if (_cursor.isNull(_cursorIndexOfPlaylistOrder)) {
              _tmpPlaylistOrder = null;
            } else {
              _tmpPlaylistOrder = _cursor.getInt(_cursorIndexOfPlaylistOrder);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            _item = new Music(_tmpMusicId,_tmpTrackName,_tmpUrl,_tmpAlbumId,_tmpAlbumArt,_tmpArtist,_tmpDuration,_tmpPosition,_tmpPlaylist,_tmpPlaylistOrder,_tmpFilePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Flags one song by id as being in the playlist, synchronously on the calling thread.
  // playlistOrder is left as it was, so a song added after removeFromPlaylist keeps NULL, and
  // sorts first in getPlaylistSongs, until updatePlaylistOrder sets it.
  @Override
  public void addToPlaylist(final String songId) {
    // Fails fast when called from inside a suspending Room transaction, where a blocking write is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __addToPlaylistStatement.acquire();
    int _argIndex = 1;
    // A null id binds NULL; id = NULL is never true in SQL, so no row changes and no error is
    // raised.
    if (songId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, songId);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so an unknown id is a silent no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even if the update threw, so the shared statement can
      // be acquired again.
      __addToPlaylistStatement.release(_stmt);
    }
  }

  // Sets the sort key that getPlaylistSongs orders by for one song; it does not check that the
  // song is flagged in the playlist.
  @Override
  public void updatePlaylistOrder(final String songId, final int order) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updatePlaylistOrderStatement.acquire();
    int _argIndex = 1;
    // The query reads SET playlistOrder = ? WHERE id=?, so order binds to slot 1 and songId to
    // slot 2; for songId a and order 3, slot 1 gets 3 and slot 2 gets a, with the int widened to
    // long.
    _stmt.bindLong(_argIndex, order);
    _argIndex = 2;
    if (songId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, songId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updatePlaylistOrderStatement.release(_stmt);
    }
  }

  // Clears the flag and the order in one statement, so the song leaves getPlaylistSongs and
  // carries no stale order if added again.
  @Override
  public void removeFromPlaylist(final String songId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __removeFromPlaylistStatement.acquire();
    int _argIndex = 1;
    if (songId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, songId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __removeFromPlaylistStatement.release(_stmt);
    }
  }

  // Binds in query order, filePath to slot 1 and songId to slot 2; a null filePath stores NULL,
  // clearing the path for that song.
  @Override
  public void updateFilePath(final String filePath, final String songId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateFilePathStatement.acquire();
    int _argIndex = 1;
    if (filePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filePath);
    }
    _argIndex = 2;
    if (songId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, songId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateFilePathStatement.release(_stmt);
    }
  }

  // Returns LiveData that runs the all-songs query when observed and again whenever a write
  // invalidates the Music table. Unlike the suspend reads, it reuses the query object across
  // reruns, so the finally block closes only the cursor and finalize releases the query.
  @Override
  public LiveData<List<Music>> observeAllSongs() {
    final String _sql = "SELECT * FROM Music order by position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only changes to the Music table trigger a rerun, and each rerun rebuilds the whole list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Music"}, new Callable<List<Music>>() {
      @Override
      public List<Music> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
          final int _cursorIndexOfAlbumArt = CursorUtil.getColumnIndexOrThrow(_cursor, "albumArt");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfPlaylist = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist");
          final int _cursorIndexOfPlaylistOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistOrder");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final List<Music> _result = new ArrayList<Music>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Music _item;
            final String _tmpMusicId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpMusicId = null;
            } else {
              _tmpMusicId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTrackName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpTrackName = null;
            } else {
              _tmpTrackName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpAlbumId;
            if (_cursor.isNull(_cursorIndexOfAlbumId)) {
              _tmpAlbumId = null;
            } else {
              _tmpAlbumId = _cursor.getString(_cursorIndexOfAlbumId);
            }
            final String _tmpAlbumArt;
            if (_cursor.isNull(_cursorIndexOfAlbumArt)) {
              _tmpAlbumArt = null;
            } else {
              _tmpAlbumArt = _cursor.getString(_cursorIndexOfAlbumArt);
            }
            final String _tmpArtist;
            if (_cursor.isNull(_cursorIndexOfArtist)) {
              _tmpArtist = null;
            } else {
              _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final boolean _tmpPlaylist;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPlaylist);
            _tmpPlaylist = _tmp != 0;
            final Integer _tmpPlaylistOrder;
            if (_cursor.isNull(_cursorIndexOfPlaylistOrder)) {
              _tmpPlaylistOrder = null;
            } else {
              _tmpPlaylistOrder = _cursor.getInt(_cursorIndexOfPlaylistOrder);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            _item = new Music(_tmpMusicId,_tmpTrackName,_tmpUrl,_tmpAlbumId,_tmpAlbumArt,_tmpArtist,_tmpDuration,_tmpPosition,_tmpPlaylist,_tmpPlaylistOrder,_tmpFilePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is garbage collected, when the LiveData can no
      // longer rerun it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
