package caldabex.reflex.sync;

import java.util.List;

import caldabex.reflex.Watchfaces;

/**
 * Receives the watch-face catalogue as WatchViewModel's requests return: the categories of a tag,
 * a further page of categories, a single category, the bookmarked faces and a downloaded face.
 */
public interface WatchfaceCallback {
    void onWatchfacesLoaded(List<Watchfaces> watchfaces, String tag);

    void onWatchfacesListed(List<Watchfaces> watchfaces);

    void onWatchfaceSelected(Watchfaces watchfaces);

    /** One category's faces arrived for tag; the receiver shows them in place of its list. */
    void onWatchfaceFailed(Watchfaces watchfaces, String tag);

    void onWatchfaceDownloaded(Watchfaces watchfaces);
}
