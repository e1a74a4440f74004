/*
 * Binds a Badge2 into an INSERT OR REPLACE on Badges; Room compiles createQuery once and calls
 * bind for each entity passed to insert.
 */
package app.storage;

import api.request.Badge2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BadgeInsertAdapter extends EntityInsertionAdapter {
    public BadgeInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Column order here fixes the bind indexes: id is 1 and name is 2, through shown at 12, so
        // reordering one list without the other writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `Badges` (`id`,`name`,`type`,`order`,`points`,`times`,`value`,`displayValue`,`description`,`appreciation`,`achievedTime`,`shown`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object obj) {
        Badge2 badge = (Badge2) obj;
        stmt.bindLong(1, badge.id);
        String name = badge.name;
        // Each nullable field binds NULL when absent, so the stored row keeps the difference
        // between a missing value and an empty or zero one.
        if (name == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, name);
        }
        String type = badge.type;
        if (type == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, type);
        }
        stmt.bindLong(4, badge.order);
        Integer points = badge.points;
        if (points == null) {
            stmt.bindNull(5);
        } else {
            // points is widened from int to long because integers are bound only through bindLong.
            stmt.bindLong(5, points.intValue());
        }
        stmt.bindLong(6, badge.times);
        Long value = badge.value;
        if (value == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindLong(7, value.longValue());
        }
        String displayValue = badge.displayValue;
        if (displayValue == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, displayValue);
        }
        String description = badge.description;
        if (description == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, description);
        }
        String appreciation = badge.appreciation;
        if (appreciation == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, appreciation);
        }
        Long achievedTime = badge.achievedTime;
        if (achievedTime == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindLong(11, achievedTime.longValue());
        }
        // Booleans are stored as 1 or 0, which matches the nonzero test used when rows are read
        // back.
        stmt.bindLong(12, badge.shown ? 1L : 0L);
    }
}
