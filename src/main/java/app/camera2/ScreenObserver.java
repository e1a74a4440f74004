package app.camera2;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.ui.BaseActivity2;
import caldabex.reflex.Reflex;
import caldabex.reflex.activity.OnboardingActivity;

/**
 * One observer class for many screens: classId picks what a new value does to owner, the screen
 * or view model that made it. Only the cases written below exist; any other classId throws when
 * a value arrives, so a screen whose case is missing shows it.
 */
public final class ScreenObserver implements Observer<Object> {
    public final Object owner;
    public final int classId;

    public ScreenObserver(Object owner, int classId) {
        this.owner = owner;
        this.classId = classId;
    }

    @Override
    public final void onChanged(Object value) {
        switch (classId) {
            case 12:
                // BaseActivity2's session observer: the refresh token broadcast carries null once
                // the session has ended (the server wiped it), which ends the screen as onResume's
                // check does.
                BaseActivity2 activity = (BaseActivity2) owner;
                if (value == null && activity.checkSession) {
                    Toast.makeText(Reflex.companion.getApplication(), "Session expired!", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(activity, OnboardingActivity.class);
                    intent.addFlags(335577088);
                    activity.startActivity(intent);
                    activity.finish();
                }
                return;
            default:
                throw new UnsupportedOperationException("ScreenObserver case " + classId + " is not written");
        }
    }
}
