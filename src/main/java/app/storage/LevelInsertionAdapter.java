/*
 * Binds a Levels object to a reusable INSERT OR REPLACE statement, so inserting an id that already
 * exists overwrites that row. SQLite has no boolean type, so shown is written as 1 or 0, and
 * LevelDaoImpl reads any nonzero value back as true.
 */
package app.storage;

import api.request.Levels;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LevelInsertionAdapter extends EntityInsertionAdapter {
    public LevelInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        stmt.bindLong(1, ((long) ((Levels) entity).id));
        // A null name is bound as SQL NULL, which LevelDaoImpl reads back as null.
        if (((Levels) entity).name == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, ((Levels) entity).name);
        }

        stmt.bindLong(3, ((long) ((Levels) entity).min));
        stmt.bindLong(4, ((long) ((Levels) entity).max));
        stmt.bindLong(5, ((long) (((Levels) entity).shown ? 1 : 0)));
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Levels` (`id`,`name`,`min`,`max`,`shown`) VALUES (?,?,?,?,?)";
    }
}
