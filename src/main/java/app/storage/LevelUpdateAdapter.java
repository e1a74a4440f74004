/*
 * Rewrites the Levels row that has the entity's id, using UPDATE OR ABORT. Bind fills the five SET
 * values first and the WHERE id last; a constraint violation aborts the statement.
 */
package app.storage;

import api.request.Levels;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class LevelUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public LevelUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        stmt.bindLong(1, ((long) ((Levels) entity).id));
        if (((Levels) entity).name == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, ((Levels) entity).name);
        }

        stmt.bindLong(3, ((long) ((Levels) entity).min));
        stmt.bindLong(4, ((long) ((Levels) entity).max));
        stmt.bindLong(5, ((long) (((Levels) entity).shown ? 1 : 0)));
        // Position 6 repeats the id from position 1, so the row is matched and rewritten with its
        // own id, and an entity cannot move a row to a new id this way.
        stmt.bindLong(6, ((long) ((Levels) entity).id));
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `Levels` SET `id` = ?,`name` = ?,`min` = ?,`max` = ?,`shown` = ? WHERE `id` = ?";
    }
}
