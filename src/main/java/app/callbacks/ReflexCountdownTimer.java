/*
 * Countdown shown on the reflex games screen as hours, minutes and seconds, ticking once per
 * second. When it ends it shows zeros, and two seconds later it runs ReflexGamesTask to reload the
 * game event.
 */
package app.callbacks;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import app.sync2.AppHelpersKt;

import caldabex.reflex.fragment.ReflexGamesFragment;

import java.util.concurrent.TimeUnit;

public final class ReflexCountdownTimer extends CountDownTimer {
        public final ReflexGamesFragment fragment;

public ReflexCountdownTimer(long millis, ReflexGamesFragment reflexGamesFragment2) {
            super(millis, 1000);
            this.fragment = reflexGamesFragment2;
        }

@Override
public void onFinish() {
            this.fragment.getBinding().detailView.setText("00:00:00");
            // The task is posted to the main looper so the reload runs on the UI thread after a
            // 2000 ms pause.
            new Handler(Looper.getMainLooper()).postDelayed(new ReflexGamesTask(this.fragment, 1), 2000);
        }

@Override
public void onTick(long j) {
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // Hours are total hours, not taken modulo 24.
            String paddedHours = AppHelpersKt.padStringLeft(String.valueOf(timeUnit.toHours(j)), 2);
            // Example: j = 3,725,000 ms gives 3725 s, so hours 1, minutes (3725 / 60) % 60 = 2 and
            // seconds 3725 % 60 = 5, before padding.
            String paddedMinutes = AppHelpersKt.padStringLeft(String.valueOf((j / 1000 / 60) % 60), 2);
            String paddedSeconds = AppHelpersKt.padStringLeft(String.valueOf((j / 1000) % 60), 2);
            this.fragment.getBinding().detailView.setText(paddedHours + ":" + paddedMinutes + ":" + paddedSeconds);
        }
}
