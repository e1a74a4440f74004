package app.storage;

import androidx.lifecycle.LiveData;

import api.request.Music;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Playlist items are Music values. The last four methods take no continuation and return nothing,
 * unlike the reads and the insert.
 */
public interface PlaylistItemDao {
    Object getAllItems(Continuation<? super List<Music>> continuation);

    Object getAllItemsOnce(Continuation<? super List<Music>> continuation);

    Object insertItems(List<Music> items, Continuation<? super Unit> continuation);

    LiveData<List<Music>> observeAllItems();

    void deleteByMusicId(String musicId);

    void deleteByPlaylist(String playlist);

    void updatePlaylistOrder(String playlist, String order);

    void updatePosition(String id, int position);
}
