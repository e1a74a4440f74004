/*
 * Observes the Resource result of a music request for one track and, on success, starts a playlist
 * coroutine in the owning adapter's IO scope. kind 0 launches PlaylistToggleCoroutine, and any
 * other value launches PlaylistAppendCoroutine. Any status other than SUCCESS is ignored.
 */
package app.adapters;

import androidx.lifecycle.Observer;

import app.datasave.Resource;

import api.request.Music;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class MusicResultObserver implements Observer {
    public final int kind;
    public final MusicAdapter owner;
    public final Music music;

    /**
     * The number n only selects the coroutine type: 0 toggles, and every other value appends.
     */
    public MusicResultObserver(MusicAdapter musicAdapter, Music music, int n) {
        this.kind = n;
        this.owner = musicAdapter;
        this.music = music;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                MusicAdapter musicAdapter = this.owner;
                Music music = this.music;
                Resource resource = (Resource) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(musicAdapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(music, "$music");
                Resource.Status2 status = resource.status;
                // Only SUCCESS acts; every other Resource.Status2 value falls to default and
                // returns without any effect.
                switch (status) {
                    case SUCCESS: {
                        // launch returns at once and the coroutine runs on the scope's IO
                        // dispatcher. Each SUCCESS emission starts another coroutine for the same
                        // track.
                        BuildersKt.launch(musicAdapter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PlaylistToggleCoroutine(music, musicAdapter).invoke(c));
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            default: {
                MusicAdapter musicAdapter = this.owner;
                Music music = this.music;
                Resource resource = (Resource) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(musicAdapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(music, "$music");
                Resource.Status2 status = resource.status;
                switch (status) {
                    case SUCCESS: {
                        BuildersKt.launch(musicAdapter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PlaylistAppendCoroutine(music, musicAdapter).invoke(c));
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
        }
    }
}
