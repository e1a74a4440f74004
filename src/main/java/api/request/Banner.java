package api.request;

import java.util.Date;

/**
 * One row of the Banner table: a banner by id, when it was last updated and how often it failed
 * to show.
 */
public final class Banner {
    public String id;
    public Date updatedAt;
    public int failedToShowCount;

    public Banner(String id, Date updatedAt, int failedToShowCount) {
        this.id = id;
        this.updatedAt = updatedAt;
        this.failedToShowCount = failedToShowCount;
    }
}
