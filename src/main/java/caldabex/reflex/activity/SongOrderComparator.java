package caldabex.reflex.activity;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import api.request.Music;

/* compiled from: MusicActivity.kt */
public final class SongOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // Orders songs by playlistOrder. compareNullable decides where null values go.
        return ComparisonsKt.compareValues(((Music) t).playlistOrder, ((Music) t2).playlistOrder);
    }
}
