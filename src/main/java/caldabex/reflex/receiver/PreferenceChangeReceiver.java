/*
 * Lifecycle observer whose resume and pause methods run on the owner's ON_RESUME and ON_PAUSE
 * events; each reads the DecisionPrefs singleton when called.
 */
package caldabex.reflex.receiver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.dashboard.data.DecisionPrefs;

public final class PreferenceChangeReceiver implements LifecycleObserver {
    public PreferenceChangeReceiver(){

    }

    @OnLifecycleEvent(
            value = Lifecycle.Event.ON_RESUME
    )
    public final void resume() {
        DecisionPrefs prefs = DecisionPrefs.INSTANCE;
        throw null;
    }

    @OnLifecycleEvent(
            value = Lifecycle.Event.ON_PAUSE
    )
    public final void pause() {
        DecisionPrefs prefs = DecisionPrefs.INSTANCE;
        throw null;
    }

}
