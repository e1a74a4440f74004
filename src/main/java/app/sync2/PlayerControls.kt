/*
 * Drives one ExoPlayer and its media session over the playlist held in tracks, keeps the playing
 * item in currentTrack, and reports changes to registered PlayerCallback listeners. play gets
 * audio focus, creates the player and session on first use, builds a media item for every track
 * and then seeks to the chosen id. The player listener keeps currentTrack's state and progress in
 * step, stores listening analytics through the DAO whenever a track is paused, stopped or left,
 * and copies the current metadata into preferences. While audio plays, a main-thread handler reads
 * the position once a second.
 */
package app.sync2

import android.content.Context
import android.content.Intent
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.gson.Gson
import com.titan.smartworld.R
import api.request.Music
import api.request.MusicAnalytics
import caldabex.reflex.PlayerNotificationService
import caldabex.reflex.Reflex
import caldabex.reflex.db.AppDatabase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.MusicPlayerInfo
import app.dashboard.data.ReflexPreferences
import app.camera2.Clock

class PlayerControls(val context: Context) {
    @JvmField var player: SimpleExoPlayer? = null
    @JvmField var mediaSession: MediaSessionCompat? = null
    private var mediaSessionConnector: MediaSessionConnector? = null
    /**
     * Null until the first play and replaced on each media item transition; its opening and
     * closing seconds go into the analytics records.
     */
    @JvmField var currentTrack: MusicPlayingItem? = null
    /**
     * Cleared each time playback starts.
     */
    private var focusPaused = false
    private var focusRequest: AudioFocusRequest? = null
    @JvmField var ready: Boolean = false
    /** Set when the home card stops the music (a stop rather than a play/pause toggle). */
    @JvmField var isStopped = false
    /** Set when the user paused the music from the daily optimizer's player (a pause, not a stop). */
    @JvmField var userPaused = false
    private val handler = Handler(Looper.getMainLooper())
    @JvmField val listeners = arrayListOf<PlayerCallback>()
    /**
     * Must be filled before play, which maps the whole list into media items and finds the start
     * index by musicId.
     */
    val tracks = arrayListOf<Music>()
    /** The tracks under the name the music screen fills its play queue by. */
    @JvmField val queue = tracks
    private val historyDao = AppDatabase.getInstance().bloodPressureDao()
    private val scope = CoroutineScope(Dispatchers.IO)
    private val audioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * With notifyCurrent, the new listener first gets play with the current id and the matching
     * Music, or null when no track has that id, and only then joins the list.
     */
    fun addListener(listener: PlayerCallback, notifyCurrent: Boolean = false) {
        if (notifyCurrent && currentTrack != null) {
            val id = currentTrack!!.id
            val music = tracks.firstOrNull { it.musicId == id }
            listener.play(id, music)
        }
        listeners.add(listener)
    }

    /**
     * Any earlier focus request is abandoned before a new one is made, so repeated calls do not
     * pile up requests; the AudioManager result code is returned, and play goes on only on
     * AUDIOFOCUS_REQUEST_GRANTED.
     */
    private fun requestAudioFocus(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest!!)
            }
        } else {
            audioManager.abandonAudioFocus(focusListener)
        }

        var result: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest =
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setOnAudioFocusChangeListener(focusListener).build()
            result = -1
            if (focusRequest != null) {
                result = audioManager.requestAudioFocus(focusRequest!!)
            }
        } else {
            result = audioManager.requestAudioFocus(
                focusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
            )
        }
        return result
    }

    /**
     * Copies the position in milliseconds into currentTrack.progress and reposts itself;
     * scheduleProgressUpdate reposts only while playing, so the loop ends when playback does.
     */
    val progressTicker: Runnable = Runnable {
        player?.let { player ->
            val pos = player.currentPosition
            currentTrack?.apply {
                progress = pos
            }
        }
        scheduleProgressUpdate()
    }

    fun pause() {
        // Stored in whole seconds by Long division: a position of 95,400 ms gives 95.
        currentTrack?.closing = (player?.currentPosition ?: 0) / 1000
        recordAnalytics(currentTrack?.toRecord())
        player?.playWhenReady = false
    }

    private fun recordAnalytics(analytics: MusicAnalytics?) {
        if (analytics != null) {
            scope.launch {
                historyDao.insertMusicAnalytics(analytics)
            }
        }
    }

    /**
     * Without a current track this does nothing; an idle player, as left by stopPlayer, restarts
     * the current id through play, and any other state switches between playing and paused.
     */
    fun togglePlayback() {
        if (currentTrack == null) {
            return
        }
        if (player?.playbackState != Player.STATE_IDLE) {
            if (!isPlaying()) {
                if (!PlayerNotificationService.isRunning) {
                    val intent = Intent(context, PlayerNotificationService::class.java)
                    context.startService(intent)
                }
                // The resume point in seconds becomes the record's opening.
                currentTrack?.opening = (player?.currentPosition ?: 0) / 1000
                // A finished track is rewound, so resuming plays it again from the start.
                if (player?.playbackState == Player.STATE_ENDED) {
                    player?.seekTo(0)
                }
                player?.playWhenReady = true
            } else {
                pause()
            }
        } else {
            currentTrack?.id?.let { play(it) }
        }
    }

    /** Pauses the playing track or resumes the paused one (the music screen's name for togglePlayback). */
    fun togglePause() = togglePlayback()

    /** Stops the track (the music screen's name for stopPlayer). */
    fun stop() = stopPlayer()

    /** The current track's playback state; null without a current track. */
    val playbackState: PlaybackState2?
        get() = currentTrack?.state

    /** Whether the dashboard's now playing card is kept hidden. */
    var hideMiniPlayer: Boolean = false

    /** Resumes the paused track; does nothing while playing. */
    fun resume() {
        if (!isPlaying()) togglePlayback()
    }

    fun next() {
        player?.seekToNext()
    }

    fun previous() {
        player?.seekToPrevious()
    }

    fun removeListener(listener: PlayerCallback) {
        listeners.remove(listener)
    }

    /**
     * Pending ticks are removed first, so repeated calls never leave more than one tick queued.
     */
    fun scheduleProgressUpdate() {
        handler.removeCallbacks(progressTicker)
        if (isPlaying()) {
            handler.postDelayed(progressTicker, 1000)
        }
    }

    fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    /**
     * Every media button event toggles playback and is reported as handled, whatever button was
     * pressed.
     */
    private val playbackCallback =
        MediaSessionConnector.MediaButtonEventHandler { _, _ ->
            togglePlayback()
            true
        }

    /**
     * Records the same analytics as pause, but player.stop leaves the player idle, so
     * togglePlayback must rebuild the playlist through play.
     */
    fun stopPlayer() {
        currentTrack?.closing = (player?.currentPosition ?: 0) / 1000
        recordAnalytics(currentTrack?.toRecord())
        player?.stop()
    }

    fun play(id: String) {
        // Nothing is played without audio focus.
        if (requestAudioFocus() != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) return

        // A loaded or playing player is stopped first, so the outgoing track's analytics are saved
        // before the list is replaced.
        if (player?.playbackState != Player.STATE_IDLE && player?.playbackState != Player.STATE_ENDED
        ) {
            stopPlayer()

        }

        // The player is built only when none exists; later calls reuse it.
        player ?: createPlayer()

        if (!PlayerNotificationService.isRunning) {
            val intent = Intent(context, PlayerNotificationService::class.java)
            context.startService(intent)
        }
        player?.apply {
            prepare()
            val mediaSources = tracks.map { music ->
                val uri = music.filePath
                val md = MediaMetadata.Builder().apply {
                    setAlbumArtist(music.artist)
                    setTitle(music.trackName)
                    setArtist(music.artist)
                    setArtworkUri(Uri.parse(music.albumArt))
                    setDisplayTitle(music.trackName)
                    setSubtitle(music.trackName)
                    setDescription(music.trackName)
                }
                // A local file is used only when its path is set, the file exists and it is not
                // empty; otherwise the item streams music.url, and a track without a musicId
                // throws at the !!.
                if (uri != null && File(uri).exists() && File(uri).length() != 0L)
                    MediaItem.Builder()
                        .setMediaId(music.musicId!!)
                        .setUri(Uri.parse(uri))
                        .setMediaMetadata(md.build())
                        .build()
                else MediaItem.Builder()
                    .setMediaId(music.musicId!!)
                    .setUri(music.url)
                    .setMediaMetadata(md.build())
                    .build()
            }
            setMediaItems(mediaSources)
        }
        // currentTrack is set before the seek, so onMediaItemTransition compares the new item
        // against this id.
        currentTrack = MusicPlayingItem(id)
        player?.repeatMode = Player.REPEAT_MODE_OFF
        // An id missing from tracks gives indexOfFirst -1, which is raised to 0, so the first
        // track plays instead.
        player?.seekTo(tracks.indexOfFirst { it.musicId == id }.coerceAtLeast(0), 0)
        if (player?.playbackState == Player.STATE_IDLE) {
            player?.prepare()
        }
        player?.playWhenReady = true

    }

    /**
     * The order matters: the connector needs the session (mediaSession!!) and the player must
     * already be set when setPlayer runs.
     */
    private fun createPlayer() {
        SimpleExoPlayer.Builder(context).build().apply {
            addListener(playerListener)
            player = this
        }

        MediaSessionCompat(context, context.getString(R.string.app_name)).apply {
            this@PlayerControls.mediaSession = this
        }
        MediaSessionConnector(mediaSession!!).apply {
            mediaSessionConnector = this
            setPlayer(this@PlayerControls.player)

            this@PlayerControls.mediaSession?.isActive = true
            setMediaButtonEventHandler(this@PlayerControls.playbackCallback)
        }
    }

    /**
     * Refreshes progress from the player, then calls play on each listener with the current id and
     * the matching track, looping over the listener count read at the start.
     */
    fun notifyListeners() {
        player?.let { player -> currentTrack?.progress = player.currentPosition }

        currentTrack?.apply {
            val listenerSize = listeners.size
            id?.let { s -> (0 until listenerSize).forEach { listeners[it].play(s, tracks.firstOrNull { music -> music.musicId == s }) } }
        }
    }

    private val focusListener =
        AudioFocusChangeHandler(this)

    private val playerListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            val current = mediaItem?.mediaId
            // When the new item's id differs, or there is no current track, the outgoing track is
            // closed using the progress last read by the ticker, its record is saved, and a new
            // PLAYING item replaces it.
            if (current != currentTrack?.id || currentTrack == null) {
                currentTrack?.closing = (currentTrack?.progress ?: 0) / 1000
                recordAnalytics(currentTrack?.toRecord())
                currentTrack = mediaItem?.mediaId?.let { MusicPlayingItem(it) }
                    ?.apply { state = PlaybackState2.PLAYING }
                // Every listener gets pause at each such transition.
                listeners.forEach { it.pause() }
            }
        }

        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                // While buffering, the state follows whether audio is still playing, and both the
                // ticker and audio focus are renewed.
                Player.STATE_BUFFERING -> {
                    currentTrack?.state =
                        if (this@PlayerControls.isPlaying()) PlaybackState2.PLAYING else PlaybackState2.PAUSE
                    scheduleProgressUpdate()
                    requestAudioFocus()
                }
                // Pause records a finished track's analytics; the track is then rewound to 0.
                Player.STATE_ENDED -> {
                    currentTrack?.state = PlaybackState2.DONE
                    this@PlayerControls.pause()
                    player?.seekTo(0)
                }
            }
        }

        // Every start or stop of real playback tells the listeners, starts or ends the ticker, and
        // on start clears focusPaused and asks for focus again.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            notifyListeners()
            scheduleProgressUpdate()
            currentTrack?.state =
                if (isPlaying) PlaybackState2.PLAYING else PlaybackState2.PAUSE
            if (isPlaying) {
                focusPaused = false
                requestAudioFocus()
            }
        }

        override fun onLoadingChanged(isLoading: Boolean) {}
        override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

        // An error only sends the local "REFLEX.MUSIC_STOP" broadcast; the player's state is not
        // changed here.
        override fun onPlayerError(error: PlaybackException) {
            LocalBroadcastManager.getInstance(Reflex.Companion.getApplication())
                .sendBroadcast(Intent("REFLEX.MUSIC_STOP"))
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {

        }

        // Runs for every batch of player events: it prints the metadata as JSON and stores title,
        // artist, album, duration and time in preferences.
        override fun onEvents(player: Player, events: Player.Events) {
            val metadata = this@PlayerControls.player?.mediaMetadata
            val json = Gson().toJson(metadata)
            println(json)
            val player = this@PlayerControls.player
            // toString on a null title or artist stores the text "null", and a null player stores
            // a duration of 0.
            ReflexPreferences.playingMusic =
                MusicPlayerInfo(
                    metadata?.title.toString(),
                    metadata?.artist.toString(),
                    metadata?.albumTitle.toString(),
                    player?.duration ?: 0L,
                    Clock.now()
                )
            mediaSession?.isActive = true
        }
    }


    /**
     * instance is assigned from outside through setInstance or the field; nothing here creates it.
     */
    companion object {
        @JvmField var instance: PlayerControls? = null

        // Java reads the field (PlayerControls.instance) and Reflex its accessors.
        fun getInstance(): PlayerControls? = instance

        fun setInstance(controls: PlayerControls?) {
            instance = controls
        }
    }

}
