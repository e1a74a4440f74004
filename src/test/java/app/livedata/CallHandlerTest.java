/*
 * Checks that CallHandler, observed as LiveData, turns a SILENT_INCOMING_CALL posted on
 * AppEventBus into a mute key press, and only while it has an observer. Robolectric's AudioManager
 * shadow records the media key events dispatched, which is what both tests read.
 */
package app.livedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import androidx.lifecycle.Observer;

import app.core.model.AppEventBus;
import app.core.model.CallAction;
import titan.commons.HandleCallReceiverData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The band's call requests reach the phone through CallHandler while the service observes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallHandlerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    @Test
    public void theBandSilencesARingingPhoneWithOneMuteKeyPress() {
        CallHandler handler = new CallHandler(context);
        // A no-op observer whose only job is to make the handler active.
        Observer<Void> observer = value -> { };
        handler.observeForever(observer);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        // The keys are read straight after the post, so the test needs the handler to dispatch
        // them during the post itself.
        AppEventBus.bus.post(new HandleCallReceiverData(CallAction.SILENT_INCOMING_CALL));

        List<KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        // One press is a down event then an up event, hence two.
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.KEYCODE_VOLUME_MUTE, keys.get(0).getKeyCode());
        assertEquals(KeyEvent.ACTION_DOWN, keys.get(0).getAction());
        assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());
        handler.removeObserver(observer);
    }

    @Test
    public void aHandlerNobodyObservesHearsNothing() {
        CallHandler handler = new CallHandler(context);
        Observer<Void> observer = value -> { };
        handler.observeForever(observer);
        // Removed before the post, so the handler has been active once but has no observer when
        // the call event arrives.
        handler.removeObserver(observer);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        AppEventBus.bus.post(new HandleCallReceiverData(CallAction.SILENT_INCOMING_CALL));

        assertTrue(shadowOf(audio).getDispatchedMediaKeyEvents().isEmpty());
    }
}
