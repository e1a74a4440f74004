package app.storage;

import api.request.WatchFaceEntity;

import s2.RoomDatabase;

import w2.SupportSQLiteStatement;

/**
 * Writes WatchFace rows with OR REPLACE, so a row that clashes on a unique constraint is replaced
 * instead of failing.
 */
public final class WatchFaceInsertionAdapter extends s2.k_2 {
    @Override // s2.k_2
    public final String c() {
        return "INSERT OR REPLACE INTO `WatchFace` (`id`,`lastAccessedTime`) VALUES (?,?)";
    }

    public WatchFaceInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // s2.k_2
    public final void e(SupportSQLiteStatement statement, Object value) {
        WatchFaceEntity watchFaceEntity = (WatchFaceEntity) value;
        String str = watchFaceEntity.id;
        if (str == null) {
            statement.n0(1);
        } else {
            statement.z(1, str);
        }
        statement.T(2, watchFaceEntity.lastAccessedTime);
    }
}
