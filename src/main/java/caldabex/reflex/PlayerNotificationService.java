/*
 * Foreground media-notification service for the shared PlayerControls player. onCreate registers a
 * local stop receiver, creates the notification channel, and builds a PlayerNotificationManager.
 * It then attaches the media session token and the player. The notification listener moves the
 * service in and out of the foreground as playback becomes ongoing or not. A cancelled
 * notification or a local "REFLEX.MUSIC_STOP" broadcast stops the service. onDestroy then detaches
 * the player, stops playback, tells every PlayerCallback to stop and pause, and clears the static
 * isRunning flag.
 */
package caldabex.reflex;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import app.sync2.PlayerCallback;
import app.sync2.PlayerControls;

import com.google.android.exoplayer2.Player;


import com.titan.smartworld.R;

import caldabex.reflex.activity.SplashActivity;

import com.google.android.exoplayer2.util.Assertions;

import kotlin.Lazy;

public final class PlayerNotificationService extends Service {
    public static final Companion companion = new Companion();
    /**
     * Static, so other code can check it without binding; it is true from onCreate until
     * onDestroy.
     */
    public static boolean isRunning;
    /**
     * Resolved on the first getPlayerControls call through PlayerControlsInitializer, which throws
     * if PlayerControls.instance is still null then.
     */
    public final Lazy playerControls;
    public final IntentFilter stopFilter;
    /**
     * Must be positive, since onCreate checks it with Assertions.checkArgument; 1209 passes.
     */
    public int notificationId;
    /**
     * Serves as both the channel id and its visible name.
     */
    public String channelName;
    public PlayerNotificationManager playerNotificationManager;
    /**
     * Supplies the title, text, tap action and artwork that the notification shows for the current
     * item.
     */
    public final PlayerNotificationManager.MediaDescriptionAdapter playerListener = new PlayerNotificationManager.MediaDescriptionAdapter() {
        @Override
        public final CharSequence getCurrentContentTitle(Player player) {
            Intrinsics.checkNotNullParameter(player, "player");
            CharSequence title = player.getMediaMetadata().displayTitle;
            // Uses displayTitle, then falls back to title, then to an empty string, so the result
            // is never null.
            if (TextUtils.isEmpty(title)) {
                title = player.getMediaMetadata().title;
                if (title == null) {
                    title = "";
                }
            } else {
                Intrinsics.checkNotNull(title);
            }
            return title;
        }

        @Override
        public final CharSequence getCurrentContentText(Player player) {
            Intrinsics.checkNotNullParameter(player, "player");
            CharSequence sub_title = player.getMediaMetadata().artist;
            // Falls back to albumArtist when artist is empty; the result can still be null, which
            // leaves the notification without content text.
            if (TextUtils.isEmpty(sub_title)) {
                sub_title = player.getMediaMetadata().albumArtist;
            }
            return sub_title;
        }

        @Override
        public final PendingIntent createCurrentContentIntent(Player player) {
            Intrinsics.checkNotNullParameter(player, "player");
            Intent mainIntent = new Intent(PlayerNotificationService.this, SplashActivity.class);
            // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK makes
            // a tap reopen the app from SplashActivity on a fresh task.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 with the same intent each time, so every call yields the same
            // immutable PendingIntent.
            return PendingIntent.getActivity(PlayerNotificationService.this, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE);
        }

        @Override
        public final Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
            Intrinsics.checkNotNullParameter(player, "player");

            // Decodes the embedded artwork synchronously on each call and leaves the async
            // callback unused; the result is null when there is no artwork or the bytes can't be
            // decoded.
            byte[] artworkData = player.getMediaMetadata().artworkData;
            if (artworkData != null) {
                return BitmapFactory.decodeByteArray(artworkData, 0, artworkData.length);
            }
            return null;
        }

    };
    public final PlayerNotificationManager.NotificationListener notificationListener = new PlayerNotificationManager.NotificationListener() {
        @Override
        public final void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
            // While playback is ongoing the service runs in the foreground. Otherwise
            // stopForeground(false) keeps the notification visible but lets the system stop the
            // service.
            if (ongoing) {
                startForeground(notificationId, notification);
            } else {
                stopForeground(false);
            }
        }

        @Override
        public final void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
            // Ending the service here leads to onDestroy, which stops playback and notifies the
            // listeners.
            stopSelf();
        }
    };

    public final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent != null ? intent.getAction() : null;
            // Only local broadcasts reach this receiver, because it is registered through
            // LocalBroadcastManager.
            if ("REFLEX.MUSIC_STOP".equals(action)) {
                stopSelf();
            }
        }
    };

    public PlayerNotificationService() {
        // Only prepares the lazy holder; PlayerControls is not touched until onCreate.
        this.playerControls = kotlin.LazyKt.lazy(PlayerControlsInitializer.INSTANCE);
        IntentFilter stopAction = new IntentFilter();
        stopAction.addAction("REFLEX.MUSIC_STOP");
        this.stopFilter = stopAction;
        this.notificationId = 1209;
        this.channelName = "Music";
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        isRunning = true;

        // Paired with the unregister call in onDestroy.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver, stopFilter);

        // The channel must exist before the manager posts to it. IMPORTANCE_LOW shows the
        // notification without sound, and repeated calls with the same id don't add a second
        // channel.
        androidx.core.app.NotificationManagerCompat.from(this).createNotificationChannel(new androidx.core.app.NotificationChannelCompat.Builder(channelName, androidx.core.app.NotificationManagerCompat.IMPORTANCE_LOW).setName(channelName).build());
        int notificationId = this.notificationId;
        String channelId = this.channelName;
        Assertions.checkArgument(notificationId > 0);
        PlayerNotificationManager.MediaDescriptionAdapter descriptionAdapter = this.playerListener;
        PlayerNotificationManager.NotificationListener notificationListener = this.notificationListener;
        this.playerNotificationManager = new PlayerNotificationManager.Builder(this, notificationId, channelId).setMediaDescriptionAdapter(descriptionAdapter).setNotificationListener(notificationListener).setSmallIconResourceId(R.drawable.exo_notification_small_icon).setPlayActionIconResourceId(R.drawable.exo_notification_play).setPauseActionIconResourceId(R.drawable.exo_notification_pause).setStopActionIconResourceId(R.drawable.exo_notification_stop).setRewindActionIconResourceId(R.drawable.exo_notification_rewind).setFastForwardActionIconResourceId(R.drawable.exo_notification_fastforward).setPreviousActionIconResourceId(R.drawable.exo_notification_previous).setNextActionIconResourceId(R.drawable.exo_notification_next).build();
        // First access to getPlayerControls, which resolves the lazy value or throws if the
        // singleton is unset.
        MediaSessionCompat mediaSession = this.getPlayerControls().mediaSession;
        // The token is set only when a media session and token exist; otherwise the notification
        // works without session integration.
        if (mediaSession != null) {
            MediaSessionCompat.Token token = mediaSession.getSessionToken();
            if (token != null) {
                PlayerNotificationManager manager = this.playerNotificationManager;
                if (manager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerNotificationManager");
                    throw null;
                }
                manager.setMediaSessionToken(token);
            }
        }

        PlayerNotificationManager notificationManager = this.playerNotificationManager;
        if (notificationManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerNotificationManager");
            throw null;
        }
        // Once the player is attached, the manager posts and updates the notification as the
        // player state changes.
        notificationManager.setPlayer(this.getPlayerControls().player);
        notificationManager = this.playerNotificationManager;
        if (notificationManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerNotificationManager");
            throw null;
        }
        // Forces an immediate rebuild, so the notification reflects the current state instead of
        // waiting for the next player event.
        notificationManager.invalidate();
    }

    @Override
    public final void onDestroy() {
        PlayerNotificationManager notificationManager = this.playerNotificationManager;
        if (notificationManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerNotificationManager");
            throw null;
        }
        // Detaching first means the manager stops reacting to the player before playback is
        // stopped.
        notificationManager.setPlayer(null);
        this.getPlayerControls().stopPlayer();

        // Two passes: every listener gets stop before any listener gets pause.
        for (PlayerCallback playerCallback : getPlayerControls().listeners) {
            playerCallback.stop();
        }
        for (PlayerCallback playerCallback : getPlayerControls().listeners) {
            playerCallback.pause();
        }

        isRunning = false;
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);
        super.onDestroy();
    }

    /**
     * Returns the same cached instance on every call after the first.
     */
    public final PlayerControls getPlayerControls() {
        return (PlayerControls) this.playerControls.getValue();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients can't bind; the service is used only in the started mode.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // 1 is START_STICKY, so the system recreates the service after killing it and calls this
        // method again with a null intent.
        return 1;
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
    }

    public static final class Companion {
    }
}
