package caldabex.reflex.callbacks;

import java.util.Comparator;

import api.request.Music;
import kotlin.comparisons.ComparisonsKt;

public final class ItemComparator<T> implements Comparator<Music> {
	
	@Override
	public final int compare(Music music1, Music music2) {
		return ComparisonsKt.compareValues(music1.playlistOrder, music2.playlistOrder);
	}
}
