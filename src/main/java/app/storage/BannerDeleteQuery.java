package app.storage;

import s2.s_2;
import s2.y_2;

public final class BannerDeleteQuery extends y_2 {
    public BannerDeleteQuery(s_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // The caller binds the id at position 1, and an unmatched id deletes nothing.
        return "DELETE FROM Banner WHERE id=?";
    }
}
