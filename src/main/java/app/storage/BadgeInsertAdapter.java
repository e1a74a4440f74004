package app.storage;

import api.request.Badge2;

import s2.k_2;
import s2.s_2;

import w2.e_2;

/**
 * Binds one Badge2 into the INSERT below. Positions 1 to 12 must follow the column list order
 * exactly.
 */
public final class BadgeInsertAdapter extends k_2 {
    public BadgeInsertAdapter(s_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // With OR REPLACE, a row with a conflicting key is replaced instead of failing. `order` is
        // backquoted because ORDER is an SQL keyword.
        return "INSERT OR REPLACE INTO `Badges` (`id`,`name`,`type`,`order`,`points`,`times`,`value`,`displayValue`,`description`,`appreciation`,`achievedTime`,`shown`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(e_2 stmt, Object obj) {
        Badge2 badge = (Badge2) obj;
        stmt.T(1, badge.id);
        String name = badge.name;
        // Null fields are bound as NULL explicitly, so every placeholder gets a value.
        if (name == null) {
            stmt.n0(2);
        } else {
            stmt.z(2, name);
        }
        String type = badge.type;
        if (type == null) {
            stmt.n0(3);
        } else {
            stmt.z(3, type);
        }
        stmt.T(4, badge.order);
        Integer points = badge.points;
        if (points == null) {
            stmt.n0(5);
        } else {
            stmt.T(5, points.intValue());
        }
        stmt.T(6, badge.times);
        Long value = badge.value;
        if (value == null) {
            stmt.n0(7);
        } else {
            stmt.T(7, value.longValue());
        }
        String displayValue = badge.displayValue;
        if (displayValue == null) {
            stmt.n0(8);
        } else {
            stmt.z(8, displayValue);
        }
        String description = badge.description;
        if (description == null) {
            stmt.n0(9);
        } else {
            stmt.z(9, description);
        }
        String appreciation = badge.appreciation;
        if (appreciation == null) {
            stmt.n0(10);
        } else {
            stmt.z(10, appreciation);
        }
        Long achievedTime = badge.achievedTime;
        if (achievedTime == null) {
            stmt.n0(11);
        } else {
            stmt.T(11, achievedTime.longValue());
        }
        // Stored as 1 or 0. Readers treat any nonzero value as true.
        stmt.T(12, badge.shown ? 1L : 0L);
    }
}
