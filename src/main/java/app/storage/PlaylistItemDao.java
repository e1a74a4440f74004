package app.storage;

import androidx.lifecycle.LiveData;

import api.request.Music;

import qm.n_2;

import tm.d_2;

import java.util.List;

/**
 * Playlist items are Music values. The last four methods take no continuation and return nothing,
 * unlike the reads and the insert.
 */
public interface PlaylistItemDao {
    Object getAllItems(d_2<? super List<Music>> continuation);

    Object getAllItemsOnce(d_2<? super List<Music>> continuation);

    Object insertItems(List<Music> items, d_2<? super n_2> continuation);

    LiveData<List<Music>> observeAllItems();

    void deleteByMusicId(String musicId);

    void deleteByPlaylist(String playlist);

    void updatePlaylistOrder(String playlist, String order);

    void updatePosition(String id, int position);
}
