package app.storage;

import api.request.Badge2;

import s2.k_2;
import s2.s_2;

import w2.e_2;

/**
 * Binds one Badge2 into the UPDATE below. Positions 1 to 12 set the columns and position 13
 * selects the row.
 */
public final class BadgeUpdateAdapter extends k_2 {
    public BadgeUpdateAdapter(s_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // With OR ABORT, a constraint conflict aborts this statement and undoes its changes. A
        // badge whose id has no row updates nothing.
        return "UPDATE OR ABORT `Badges` SET `id` = ?,`name` = ?,`type` = ?,`order` = ?,`points` = ?,`times` = ?,`value` = ?,`displayValue` = ?,`description` = ?,`appreciation` = ?,`achievedTime` = ?,`shown` = ? WHERE `id` = ?";
    }

    @Override
    public final void e(e_2 stmt, Object obj) {
        Badge2 badge = (Badge2) obj;
        stmt.T(1, badge.id);
        String name = badge.name;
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
        stmt.T(12, badge.shown ? 1L : 0L);
        // The WHERE id is the badge's own id, so position 1 rewrites id to the same value. A
        // changed id on the object targets a different row.
        stmt.T(13, badge.id);
    }
}
