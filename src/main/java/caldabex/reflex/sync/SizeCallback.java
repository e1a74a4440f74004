package caldabex.reflex.sync;

/**
 * The watch-face lists' load-more listener: a further page of a category, or the recent and
 * bookmarked faces to reload.
 */
public interface SizeCallback {
    void onSizeChanged(int page, int categoryId);

    void onStateChanged(boolean recents, boolean bookmarks);
}
