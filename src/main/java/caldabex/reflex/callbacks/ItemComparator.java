/*
 * Orders Music items by playlistOrder, leaving the comparison of possibly null values to
 * CommonUtils.compareNullable.
 */
package caldabex.reflex.callbacks;

import java.util.Comparator;

import api.request.Music;
import app.sync.CommonUtils;

public final class ItemComparator<T> implements Comparator<Music> {
	
	@Override
	public final int compare(Music music1, Music music2) {
		return CommonUtils.compareNullable(music1.playlistOrder, music2.playlistOrder);
	}
}
