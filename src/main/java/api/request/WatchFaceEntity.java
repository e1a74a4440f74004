package api.request;

/**
 * One row of the WatchFace table: a watch face by id and when it was last used.
 */
public final class WatchFaceEntity {
    public String id;
    public long lastAccessedTime;

    public WatchFaceEntity(String id, long lastAccessedTime) {
        this.id = id;
        this.lastAccessedTime = lastAccessedTime;
    }
}
