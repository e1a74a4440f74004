/*
 * Orders Music items by playlistOrder through CommonUtils.compareNullable; MusicActivity uses it
 * to order the playlist adapter's rows after a view-model load.
 */
package caldabex.reflex.activity;

import app.sync.CommonUtils;

import java.util.Comparator;

import api.request.Music;

/* compiled from: MusicActivity.kt */
public final class SongOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return CommonUtils.compareNullable(((Music) t).playlistOrder, ((Music) t2).playlistOrder);
    }
}
