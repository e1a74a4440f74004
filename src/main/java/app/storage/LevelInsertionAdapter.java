package app.storage;

import api.request.Levels;
import s2.k_2;
import s2.s_2;
import w2.e_2;

public final class LevelInsertionAdapter extends k_2 {
    public LevelInsertionAdapter(s_2 database) {
        super(database);
    }

    /**
     * Indexes 1–5 follow the column order in c(). shown is bound as 1 or 0, and a null name goes
     * through n0(2) instead of z.
     */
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
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `Levels` (`id`,`name`,`min`,`max`,`shown`) VALUES (?,?,?,?,?)";
    }
}
