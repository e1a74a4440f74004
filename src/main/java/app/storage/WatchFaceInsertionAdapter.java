/*
 * Writes one WatchFaceEntity into the WatchFace table as its id and lastAccessedTime, replacing
 * any row it conflicts with.
 */
package app.storage;

import api.request.WatchFaceEntity;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WatchFaceInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `WatchFace` (`id`,`lastAccessedTime`) VALUES (?,?)";
    }

    public WatchFaceInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // Any object other than a WatchFaceEntity fails here with ClassCastException.
        WatchFaceEntity watchFaceEntity = (WatchFaceEntity) value;
        String str = watchFaceEntity.id;
        // Parameters follow the column order id, lastAccessedTime. A null id binds SQL NULL, and
        // lastAccessedTime is bound as its raw long.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        statement.bindLong(2, watchFaceEntity.lastAccessedTime);
    }
}
