package caldabex.reflex;

import kotlin.jvm.internal.Intrinsics;

import a9.g_2;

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

import app.callback.x0_2;

import c9.x_2;

import com.titan.smartworld.R;

import caldabex.reflex.activity.SplashActivity;

import fc.q0_2;

import kotlin.Lazy;

/**
 * Shows the playback notification for the shared PlayerControls and stops itself when it receives
 * the "REFLEX.MUSIC_STOP" action.
 */
public final class PlayerNotificationService extends Service {
    public static final Companion companion = new Companion();
    /**
     * Set in onCreate and cleared in onDestroy.
     */
    public static boolean isRunning;
    public final Lazy playerControls;
    public final IntentFilter stopFilter;
    public int notificationId;
    public String channelName;
    public g_2 playerNotificationManager;
    public final g_2.c_2 playerListener = new g_2.c_2() {
        @Override
        public final CharSequence d(x0_2 player) {
            Intrinsics.checkNotNullParameter(player, "player");
            // The title falls back from D to z, then to an empty string, so it is never null.
            CharSequence title = player.f0().D;
            if (TextUtils.isEmpty(title)) {
                title = player.f0().z;
                if (title == null) {
                    title = "";
                }
            } else {
                Intrinsics.checkNotNull(title);
            }
            return title;
        }

        @Override
        public final CharSequence e(x0_2 player) {
            Intrinsics.checkNotNullParameter(player, "player");
            // The subtitle falls back from A to C only; unlike the title, it may still end up null
            // or empty.
            CharSequence sub_title = player.f0().A;
            if (TextUtils.isEmpty(sub_title)) {
                sub_title = player.f0().C;
            }
            return sub_title;
        }

        @Override
        public final PendingIntent a(x0_2 player) {
            Intrinsics.checkNotNullParameter(player, "player");
            Intent mainIntent = new Intent(PlayerNotificationService.this, SplashActivity.class);
            // CLEAR_TASK relaunches from SplashActivity in a fresh task. FLAG_IMMUTABLE is
            // required for pending intents on Android 12 and later.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return PendingIntent.getActivity(PlayerNotificationService.this, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE);
        }

        @Override
        public final Bitmap c(x0_2 player, g_2.a_2 callback) {
            Intrinsics.checkNotNullParameter(player, "player");

            // The artwork is decoded on every call. A null array, or bytes BitmapFactory cannot
            // decode, yields no bitmap.
            byte[] artworkData = player.f0().J;
            if (artworkData != null) {
                return BitmapFactory.decodeByteArray(artworkData, 0, artworkData.length);
            }
            return null;
        }

        @Override
        public final void b() {
        }
    };
    public final g_2.e_2 notificationListener = new g_2.e_2() {
        @Override
        public final void a(int notificationId, Notification notification, boolean ongoing) {
            // An ongoing notification makes the service foreground. Otherwise the service leaves
            // the foreground, and passing false keeps the notification shown.
            if (ongoing) {
                startForeground(notificationId, notification);
            } else {
                stopForeground(false);
            }
        }

        @Override
        public final void b() {
            stopSelf();
        }
    };

    public final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // A null intent or any other action is ignored.
            String action = intent != null ? intent.getAction() : null;
            if ("REFLEX.MUSIC_STOP".equals(action)) {
                stopSelf();
            }
        }
    };

    public PlayerNotificationService() {
        // PlayerControlsInitializer supplies the controls and throws if PlayerControls.instance is
        // unset.
        this.playerControls = kotlin.LazyKt.lazy(PlayerControlsInitializer.INSTANCE);
        IntentFilter stopAction = new IntentFilter();
        stopAction.addAction("REFLEX.MUSIC_STOP");
        this.stopFilter = stopAction;
        this.notificationId = 1209;
        // channelName is also used as the notification channel id in onCreate.
        this.channelName = "Music";
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        isRunning = true;

        // The same receiver is unregistered in onDestroy.
        h2.a_2.a(this).b(stopReceiver, stopFilter);

        u9.a_2.a(this, channelName);
        int notificationId = this.notificationId;
        String channelId = this.channelName;
        q0_2.d(notificationId > 0);
        g_2.c_2 descriptionAdapter = this.playerListener;
        g_2.e_2 notificationListener = this.notificationListener;
        this.playerNotificationManager = new g_2(this, channelId, notificationId, descriptionAdapter, notificationListener, R.drawable.exo_notification_small_icon, R.drawable.exo_notification_play, R.drawable.exo_notification_pause, R.drawable.exo_notification_stop, R.drawable.exo_notification_rewind, R.drawable.exo_notification_fastforward, R.drawable.exo_notification_previous, R.drawable.exo_notification_next);
        // The session token is applied only when the session and token both exist and the token
        // differs from u. b() runs only while s is set.
        MediaSessionCompat mediaSession = this.getPlayerControls().mediaSession;
        if (mediaSession != null) {
            MediaSessionCompat.Token token = mediaSession.a_5.b;
            if (token != null) {
                g_2 manager = this.playerNotificationManager;
                if (manager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerNotificationManager");
                    throw null;
                }
                if (!x_2.a(manager.u, token)) {
                    manager.u = token;
                    if (manager.s) {
                        manager.b();
                    }
                }
            }
        }

        g_2 notificationManager = this.playerNotificationManager;
        if (notificationManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerNotificationManager");
            throw null;
        }
        // The player is passed in after the token has been applied.
        notificationManager.c(this.getPlayerControls().player);
        notificationManager = this.playerNotificationManager;
        if (notificationManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerNotificationManager");
            throw null;
        }
        if (notificationManager.s) {
            notificationManager.b();
        }
    }

    @Override
    public final void onDestroy() {
        g_2 notificationManager = this.playerNotificationManager;
        if (notificationManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerNotificationManager");
            throw null;
        }
        // This mirrors onCreate, which passed the player here; null is passed before playback is
        // stopped.
        notificationManager.c(null);
        this.getPlayerControls().stopPlayer();

        // Every listener gets stop(), then a second pass calls pause() on each.
        for (PlayerCallback playerCallback : getPlayerControls().listeners) {
            playerCallback.stop();
        }
        for (PlayerCallback playerCallback : getPlayerControls().listeners) {
            playerCallback.pause();
        }

        isRunning = false;
        h2.a_2.a(this).d(stopReceiver);
        super.onDestroy();
    }

    public final PlayerControls getPlayerControls() {
        return (PlayerControls) this.playerControls.getValue();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // 1 is START_STICKY: if the process is killed, the system recreates the service with a
        // null intent.
        return 1;
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
    }

    public static final class Companion {
    }
}
