package app.storage;

import api.request.AppNotification;
import s2.k_2;
import s2.s_2;
import w2.e_2;

public final class AppNotificationUpdateAdapter extends k_2 {
    public AppNotificationUpdateAdapter(s_2 database) {
        super(database);
    }

    @Override
    public final void e(e_2 stmt, Object obj) {
        AppNotification entity = (AppNotification) obj;
        stmt.T(1, ((long) entity.packageIDAndTitleHashCode));
        stmt.T(2, ((long) entity.messageHashCode));
        stmt.T(3, entity.lastSentTime);
        // Index 4 fills the WHERE clause with the same key as index 1, so the key itself never
        // changes. A key not in the table updates nothing.
        stmt.T(4, ((long) entity.packageIDAndTitleHashCode));
    }

    @Override
    public final String c() {
        return "UPDATE OR ABORT `AppNotification` SET `packageIDAndTitleHashCode` = ?,`messageHashCode` = ?,`lastSentTime` = ? WHERE `packageIDAndTitleHashCode` = ?";
    }
}
