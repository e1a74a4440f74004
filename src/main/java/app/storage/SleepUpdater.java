/*
 * Wraps a reusable Room UPDATE setting the sleep column of the DataSync row for one date; argument
 * one is the value, argument two the date.
 */
package app.storage;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SleepUpdater extends SharedSQLiteStatement {
  public SleepUpdater(@NonNull final RoomDatabase database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    final String _query = "UPDATE DataSync SET sleep = ? WHERE date = ?";
    return _query;
  }
}
