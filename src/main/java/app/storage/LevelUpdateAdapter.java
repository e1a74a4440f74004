package app.storage;

import api.request.Levels;
import s2.k_2;
import s2.s_2;
import w2.e_2;

public final class LevelUpdateAdapter extends k_2 {
    public LevelUpdateAdapter(s_2 database) {
        super(database);
    }

    @Override
    public final void e(e_2 stmt, Object entity) {
        stmt.T(1, ((long) ((Levels) entity).id));
        if (((Levels) entity).name == null) {
            stmt.n0(2);
        } else {
            stmt.z(2, ((Levels) entity).name);
        }

        stmt.T(3, ((long) ((Levels) entity).min));
        stmt.T(4, ((long) ((Levels) entity).max));
        stmt.T(5, ((long) (((Levels) entity).shown ? 1 : 0)));
        // Index 6 fills WHERE id = ? with the entity's own id. The row is found by that id, and
        // index 1 writes the same id back unchanged.
        stmt.T(6, ((long) ((Levels) entity).id));
    }

    @Override
    public final String c() {
        return "UPDATE OR ABORT `Levels` SET `id` = ?,`name` = ?,`min` = ?,`max` = ?,`shown` = ? WHERE `id` = ?";
    }
}
