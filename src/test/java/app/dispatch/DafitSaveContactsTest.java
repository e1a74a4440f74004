package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import app.bluetooth.MessageSender;
import titan.commons.FavouriteContact;
import watch.protocol.WatchProtocolHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Favourite contacts saved to a Dafit-family band: their avatars are sent, or the save is reported as not done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DafitSaveContactsTest {
    private DafitCommunicationManager manager;

    @Before
    public void connect() {
        // as BandManager sets up a Dafit-family band's manager
        manager = new DafitCommunicationManager(RuntimeEnvironment.getApplication(), "test");
        DafitCommunicationManager.instance = manager;
        MessageSender sender = new MessageSender();
        sender.state = new WatchProtocolHandler();
        manager.link = sender;
    }

    @After
    public void disconnect() {
        DafitManager.instance = null;
        DafitManager.INSTANCE = null;
        DafitCommunicationManager.instance = null;
    }

    @Test
    public void anAvatarThatReachedNoBandIsNotReportedAsSaved() throws InterruptedException {
        List<Result<Integer>> results = new CopyOnWriteArrayList<>();
        DafitSaveContactsCommand command = new DafitSaveContactsCommand(results::add);
        FavouriteContact contact = new FavouriteContact("1", "Al", "111", null, true, 0);
        command.contacts.add(contact);
        command.queuedAvatarContacts.add(contact);
        command.avatars.add(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        // the band's answer to the last contact record: the avatars go next
        command.contactListener.onSuccess();
        long end = System.currentTimeMillis() + 10_000;
        while (results.stream().noneMatch(r -> r instanceof Result.Status) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }

        // no progress for bytes that went nowhere, and a save that is not done
        assertEquals(List.of(new Result.Status<Integer>(false)), results);
    }
}
