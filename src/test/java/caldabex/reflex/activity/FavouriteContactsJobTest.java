package caldabex.reflex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.adapters.Contact;
import app.dashboard.ContactNumberView;
import app.adapters.ContactsAdapter;
import app.bluetooth.comm.BluetoothCommManager;
import app.callbacks.DeviceFeature;
import app.core.model.DeviceModel;
import app.dashboard.data.DecisionPrefs;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;
import app.dispatch.DafitCommunicationManager;
import app.dispatch.DafitManager;
import app.logging.Logger2;
import app.sync2.CommandQueue;
import app.sync2.WearableDevice;
import app.ui.BindingViewHolder;
import band.BandStandIn;
import band.VoiceBandFaces;
import caldabex.reflex.background.AutoStartService;
import caldabex.reflex.background.ReflexService;
import caldabex.reflex.db.AppDatabase;
import com.titan.logger.LoggerDatabase;
import caldabex.reflex.fragment.FavouriteContactsFragment;
import caldabex.reflex.fragment.SelectFavouriteContactsFragment;
import caldabex.reflex.fragment.SettingsFragment;
import contacts.ContactsStandIn;
import keystore.AndroidKeyStoreStandIn;
import titan.commons.FavouriteContact;

/**
 * Favourite contacts from the dashboard's settings list, on a voice band linked by the band
 * service: the band's calling address, its headset link, the band's capacity, then the picker, the
 * list and Save, whose records and avatars reach the band (or fail with the band dropped).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = caldabex.reflex.Reflex.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class FavouriteContactsJobTest {
    /**
     * The voice band's side: its calling address, its favourites capacity, the contact records it
     * keeps, and the avatars it takes as VoiceBandFaces takes a file (unless it drops: then a
     * transfer's start goes unanswered).
     */
    static final class VoiceBand extends VoiceBandFaces {
        final List<byte[]> records = new CopyOnWriteArrayList<>();
        final List<byte[]> avatars = new CopyOnWriteArrayList<>();
        volatile boolean drops;
        volatile boolean avatarStarted;
        private boolean takingAvatar;
        private byte[] pending = new byte[0];

        @Override
        public List<byte[]> answer(BandStandIn band, byte[] written) {
            boolean start = written.length == 9 && written[0] == (byte) 0xFE && written[1] == (byte) 0xEA && written[4] == 0x6E;
            if (start || (takingAvatar && pending.length == 0)) {
                avatarStarted = true;
                if (drops) {
                    return new ArrayList<>();
                }
                takingAvatar = true;
                List<byte[]> answers = super.answer(band, written);
                if (face != null) {
                    avatars.add(face);
                    face = null;
                    takingAvatar = false;
                }
                return answers;
            }
            byte[] joined = Arrays.copyOf(pending, pending.length + written.length);
            System.arraycopy(written, 0, joined, pending.length, written.length);
            pending = joined;
            List<byte[]> answers = new ArrayList<>();
            while (pending.length >= 5 && (pending[3] & 0xFF) <= pending.length) {
                int length = pending[3] & 0xFF;
                byte command = pending[4];
                byte[] body = Arrays.copyOfRange(pending, 5, length);
                pending = Arrays.copyOfRange(pending, length, pending.length);
                if (command == (byte) 0xF1) {
                    answers.add(frame(0xF1, new byte[]{(byte) 0xAA, (byte) 0xBB, (byte) 0xCC, (byte) 0xDD, (byte) 0xEE, 0x01}));
                } else if (command == (byte) 0xF2 && body.length == 1 && body[0] == 0) {
                    // favourites on, room for 8, avatars of 64 x 64
                    answers.add(frame(0xF2, new byte[]{0, 8, 64, 64}));
                } else if (command == (byte) 0xF2 && body.length > 1 && body[0] == 2) {
                    records.add(body);
                    answers.add(frame(0xF2, new byte[]{2, 0}));
                }
            }
            return answers;
        }

        static byte[] frame(int command, byte[] body) {
            byte[] frame = new byte[5 + body.length];
            frame[0] = (byte) 0xFE;
            frame[1] = (byte) 0xEA;
            frame[2] = 0x10;
            frame[3] = (byte) frame.length;
            frame[4] = (byte) command;
            System.arraycopy(body, 0, frame, 5, body.length);
            return frame;
        }

        /** The name a record carries (bytes 9 to 28 of its body). */
        static String name(byte[] record) {
            return new String(record, 9, 20, StandardCharsets.UTF_8).trim().replace("\u0000", "");
        }
    }

    private Application app;
    private VoiceBand voiceBand;
    private BandStandIn band;
    private BluetoothHeadset headset;
    private ServiceController<ReflexService> service;

    @Before
    public void setUp() {
        AndroidKeyStoreStandIn.install();
        DecisionPrefs.prefs.edit().clear().commit();
        SecurePrefs.prefs.edit().clear().commit();
        ReflexPreferences.prefs.edit().clear().commit();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.READ_CONTACTS);
        ContactsStandIn contacts = ContactsStandIn.install();
        contacts.add("Asha", "+919800000180");
        contacts.add("Ravi", "+919800000111");
        // The band's calling side is the phone's headset.
        headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        shadowOf(headset).addConnectedDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01"));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(BluetoothProfile.HEADSET, headset);
        voiceBand = new VoiceBand();
        band = BandStandIn.attachVoice("Reflex Vox 2 0A", "C0:00:00:00:00:2A", voiceBand);
        ReflexPreferences.INSTANCE.setReflexBand(new WearableDevice(band.name, "Reflex Vox 2", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_VOX2.getCode(), -50));
        DecisionPrefs.INSTANCE.setBandSetUpDone(true);
        // The band service, as the phone starts it, links the band.
        new AutoStartService().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        service = Robolectric.buildService(ReflexService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        idleFor(3);
        assertTrue(band.isLinked());
    }

    @After
    public void tearDown() {
        TitanDashboardTest.Companion.closeScreens();
        service.destroy();
        CommandQueue.instance.clear();
        DafitCommunicationManager.instance = null;
        DafitManager.instance = null;
        DafitManager.INSTANCE = null;
        DecisionPrefs.prefs.edit().clear().commit();
        SecurePrefs.prefs.edit().clear().commit();
        ReflexPreferences.prefs.edit().clear().commit();
        BluetoothCommManager.instance = null;
        // The signed-in dashboard kept its log and data: the app's databases are left empty.
        Logger2.enabled = false;
        try {
            java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> {
                LoggerDatabase.getInstance().clearAllTables();
                AppDatabase.getInstance().clearAllTables();
            }).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** From the dashboard's settings list: the favourites row opens the favourites screen. */
    private FavouriteContactsActivity openFromTheSettingsList() {
        TitanDashboardActivity dashboard = TitanDashboardTest.Companion.launchDashboard().get();
        dashboard.binding.navBar.setSelectedItemId(R.id.settingsFragment);
        TitanDashboardTest.Companion.idle();
        SettingsFragment settings = (SettingsFragment) dashboard.getNavHostFragment().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingsFragment).findFirst().get();
        // Each headset check gets a proxy from the system and closes it when answered.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(BluetoothProfile.HEADSET, headset);
        settings.openSetting(DeviceFeature.FAVOURITE_CONTACTS.getId());
        Intent[] opened = new Intent[1];
        waitFor("the favourites screen", () -> (opened[0] = shadowOf(dashboard).getNextStartedActivity()) != null);
        assertEquals(FavouriteContactsActivity.class.getName(), opened[0].getComponent().getClassName());
        FavouriteContactsActivity screen = Robolectric.buildActivity(FavouriteContactsActivity.class, opened[0]).setup().get();
        idleFor(1);
        return screen;
    }

    private static Fragment shown(FavouriteContactsActivity screen) {
        NavHostFragment host = (NavHostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.favourite_contacts_fragment_container);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Ticks the first number of each named contact in the picker, then its done button. */
    private static void pick(FavouriteContactsActivity screen, String... names) {
        waitFor("the picker", () -> shown(screen) instanceof SelectFavouriteContactsFragment);
        SelectFavouriteContactsFragment picker = (SelectFavouriteContactsFragment) shown(screen);
        waitFor("the phone's contacts", () -> picker.getContactsAdapter() != null);
        ContactsAdapter adapter = picker.getContactsAdapter();
        RecyclerView list = picker.getBinding().recyclerFavouriteContacts;
        for (String name : names) {
            int position = -1;
            for (int i = 0; i < adapter.displayList.size(); i++) {
                Contact contact = adapter.displayList.get(i);
                if (!contact.isHeader && contact.name.equals(name)) position = i;
            }
            int shownAt = position;
            list.scrollToPosition(shownAt);
            waitFor("the row of " + name, () -> list.findViewHolderForAdapterPosition(shownAt) != null);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(shownAt);
            ContactNumberView number = (ContactNumberView) ((app.databinding.ProfileHeaderBinding) ((BindingViewHolder) row).getBinding()).llContactViews.getChildAt(0);
            number.getBinding().rootLayout.performClick();
        }
        picker.getBinding().btnSave.performClick();
        waitFor("the favourites list", () -> shown(screen) instanceof FavouriteContactsFragment);
    }

    @Test
    public void twoPickedContactsShowInTheListAndGoToTheBandOnSave() {
        FavouriteContactsActivity screen = openFromTheSettingsList();
        assertEquals(8, ReflexPreferences.INSTANCE.getFavouriteContactsConfig().getCount());

        pick(screen, "Asha", "Ravi");
        FavouriteContactsFragment favourites = (FavouriteContactsFragment) shown(screen);
        List<String> listed = new ArrayList<>();
        for (FavouriteContact contact : favourites.mAdapter.contacts) listed.add(contact.getName());
        assertEquals(Arrays.asList("Asha", "Ravi"), listed);
        assertEquals("You can add up to 8 favourite contacts", favourites.getBinding().subtitle.getText().toString());

        favourites.getBinding().secondaryButton.performClick();
        waitFor("the band's records", () -> voiceBand.records.size() == 2);
        assertEquals("Asha", VoiceBand.name(voiceBand.records.get(0)));
        assertEquals("Ravi", VoiceBand.name(voiceBand.records.get(1)));
        // then both avatars, 64 x 64 as the band asked, two bytes a pixel
        waitFor("the band's avatars", () -> voiceBand.avatars.size() == 2);
        assertEquals(64 * 64 * 2, voiceBand.avatars.get(0).length);
        assertEquals(64 * 64 * 2, voiceBand.avatars.get(1).length);
        waitFor("the save to end", screen::isFinishing);
        assertEquals(Arrays.asList("Asha", "Ravi"), SecurePrefs.INSTANCE.getFavouriteContacts().stream().map(FavouriteContact::getName).collect(java.util.stream.Collectors.toList()));

        FavouriteContactsActivity reopened = openFromTheSettingsList();
        waitFor("the saved list", () -> shown(reopened) instanceof FavouriteContactsFragment);
        listed.clear();
        for (FavouriteContact contact : ((FavouriteContactsFragment) shown(reopened)).mAdapter.contacts) listed.add(contact.getName());
        assertEquals(Arrays.asList("Asha", "Ravi"), listed);
    }

    @Test
    public void aBandDroppedDuringSaveEndsInTheFailToastWithNothingKept() {
        voiceBand.drops = true;
        FavouriteContactsActivity screen = openFromTheSettingsList();
        pick(screen, "Asha", "Ravi");
        ((FavouriteContactsFragment) shown(screen)).getBinding().secondaryButton.performClick();
        waitFor("the avatar's start", () -> voiceBand.avatarStarted);
        band.drop();

        waitFor("the save to end", screen::isFinishing);
        assertEquals(app.getString(R.string.favourite_contacts_sync_fail_message), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(SecurePrefs.INSTANCE.getFavouriteContacts().isEmpty());
    }

    @Test
    public void anEmptyPickKeepsTheSavedList() {
        SecurePrefs.INSTANCE.setFavouriteContacts(Arrays.asList(new FavouriteContact("1", "Asha", "+919800000180", null, false, 0)));
        FavouriteContactsActivity screen = openFromTheSettingsList();
        FavouriteContactsFragment favourites = (FavouriteContactsFragment) shown(screen);
        assertEquals(1, favourites.mAdapter.contacts.size());

        // Add more opens the picker with Asha ticked; untick her and take the empty pick.
        favourites.getBinding().primaryButton.performClick();
        pick(screen, "Asha");

        assertEquals(Arrays.asList("Asha"), SecurePrefs.INSTANCE.getFavouriteContacts().stream().map(FavouriteContact::getName).collect(java.util.stream.Collectors.toList()));
    }
}
