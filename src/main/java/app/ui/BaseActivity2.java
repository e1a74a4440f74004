/*
 * Common base for screens: logs incoming intents, watches a session live data while resumed, and
 * sends the user to onboarding when no session token is stored. It owns a progress dialog, an
 * error dialog and a set of coroutine scopes, all torn down by dismissAll on destroy or when
 * pausing while finishing. Subclasses hook in through onScreenResumed and onPreDestroy instead of
 * the final lifecycle methods.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.LifecycleCoroutineScope;

import kotlin.jvm.internal.Intrinsics;

import app.camera2.ScreenObserver;
import app.core.AppUtils;
import app.dashboard.data.SecurePrefs;
import app.livedata.RefreshTokenLiveData;
import app.settings.MultiTypeDialog;
import app.settings.SettingsCallback;

import com.titan.smartworld.R;

import caldabex.reflex.Reflex;
import caldabex.reflex.activity.OnboardingActivity;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class BaseActivity2 extends InjectableActivity {
    public static final int DEFAULT_FLAGS = 0;

    // Default-arguments constructor; its parameters are not used.
    public BaseActivity2(String label, boolean enabled, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        super();
        new LinkedHashMap<>();
    }

    public BaseActivity2() {
        this(null, false, 3, null);
    }

    /**
     * Replaces any open progress dialog with a new alert telling the user they are offline, with
     * an OK button and no action listener.
     */
    public static void showNotOnlineAlert(final BaseActivity2 activity, ViewGroup container, String title, SettingsCallback listener, int flags, Object tag) {
        // Dismissing first keeps a single progress dialog on screen, since the field is
        // overwritten below.
        MultiTypeDialog dialog = activity.progressDialog;
        if (dialog != null) {
            dialog.dismissDialog();
        }

        activity.progressDialog = new MultiTypeDialog(activity, container, 1);
        activity.progressDialog.setTitle(activity.getString(R.string.alert));

        dialog = activity.progressDialog;
        if (dialog != null) {
            String message = activity.getString(R.string.not_online);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.not_online)");
            dialog.setMessage(message);
        }

        dialog = activity.progressDialog;
        String emptyText = "";
        if (dialog != null) {
            boolean hasText;
            // A blank positive label falls back to the localized ok string.
            if (emptyText.length() <= 0) {
                hasText = false;
            } else {
                hasText = true;
            }

            String positiveText = emptyText;
            if (!hasText) {
                positiveText = activity.getString(R.string.ok);
                Intrinsics.checkNotNullExpressionValue(positiveText, "getString(R.string.ok)");
            }

            dialog.setPositiveText(positiveText);
        }

        dialog = activity.progressDialog;
        if (dialog != null) {
            dialog.actionListener = null;
        }

        if (dialog != null) {
            dialog.showDialog();
        }

    }

    /**
     * Coroutine scopes tied to this screen; dismissAll hands each one to ObserverCleaner and then
     * empties the set.
     */
    public final HashSet<LifecycleCoroutineScope> observers = new HashSet<>();
    public MultiTypeDialog progressDialog;
    public MultiTypeDialog errorDialog;
    /**
     * Registered on sessionLiveData only from onResume to onPause, so it receives no updates while
     * the screen is in the background.
     */
    public final ScreenObserver sessionObserver = new ScreenObserver(this, 12);
    public RefreshTokenLiveData sessionLiveData;
    /**
     * Set this to false to skip the session-token check in onResume.
     */
    public boolean checkSession = true;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.dumpIntent(this.getIntent().getExtras());
        AppUtils.logIntentAction(this.getIntent());
        // Created here, so the observer registration in onResume finds it non-null in the normal
        // lifecycle.
        this.sessionLiveData = new RefreshTokenLiveData(this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppUtils.dumpIntent(intent != null ? intent.getExtras() : null);
        AppUtils.logIntentAction(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        new Date().getTime();
        RefreshTokenLiveData liveData = this.sessionLiveData;
        if (liveData != null) {
            liveData.observeForever(this.sessionObserver);
        }

        this.onScreenResumed();
        // With no stored token, the task is cleared and onboarding becomes its only activity;
        // finish also ends this screen.
        if (this.checkSession && SecurePrefs.INSTANCE.getSessionToken() == null) {
            Toast.makeText(Reflex.companion.getApplication(), "Session expired!", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, OnboardingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);
            this.finish();
        }

    }

    public void onScreenResumed() {
    }

    @Override
    public void onPause() {
        // The keyboard is hidden before the activity leaves the foreground; dialogs and scopes are
        // released early only when finishing, otherwise they stay until onDestroy.
        AppUtils.hideKeyboard(this);
        if (this.isFinishing()) {
            this.dismissAll();
        }

        RefreshTokenLiveData liveData = this.sessionLiveData;
        if (liveData != null) {
            // Removal mirrors the observeForever in onResume; without it, updates would keep
            // arriving while the screen is paused.
            liveData.removeObserver(this.sessionObserver);
        }

        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // The subclass hook runs before dialogs and scopes are released, so it can still use them.
        this.onPreDestroy();
        this.dismissAll();
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void onPreDestroy() {
    }

    public final void dismissAll() {
        Iterator<LifecycleCoroutineScope> iterator = this.observers.iterator();

        while(iterator.hasNext()) {
            ObserverCleaner.remove(iterator.next());
        }

        // The set is cleared after the loop, so removing items never disturbs the iterator
        // mid-iteration.
        this.observers.clear();
        MultiTypeDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismissDialog();
        }

        // Nulling the fields lets a second dismissAll, from onPause and then onDestroy, skip the
        // dialogs already dismissed.
        this.progressDialog = (MultiTypeDialog)null;
        dialog = this.errorDialog;
        if (dialog != null) {
            dialog.dismissDialog();
        }

        this.errorDialog = (MultiTypeDialog)null;
    }


}
