package app.storage;

import api.request.AppNotification;
import s2.k_2;
import s2.s_2;
import w2.e_2;

public final class AppNotificationInsertionAdapter extends k_2 {
    public AppNotificationInsertionAdapter(s_2 database) {
        super(database);
    }

    /**
     * Indexes 1–3 follow the column list in c(). With OR REPLACE, a row that clashes on a unique
     * column is overwritten rather than failing.
     */
    @Override
    public final void e(e_2 stmt, Object obj) {
        AppNotification entity = (AppNotification) obj;
        stmt.T(1, ((long) entity.packageIDAndTitleHashCode));
        stmt.T(2, ((long) entity.messageHashCode));
        stmt.T(3, entity.lastSentTime);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `AppNotification` (`packageIDAndTitleHashCode`,`messageHashCode`,`lastSentTime`) VALUES (?,?,?)";
    }
}
