/*
 * On each HandleCallerName event while active, resolves the incoming number to a contact name and
 * sends it to the watch as a call-contact notification. The value type is Void and nothing is ever
 * posted; the LiveData only scopes the bus subscription. The handler checks the stored band's
 * product code, then looks up the contact. It builds a NotificationModel using the firmware
 * version and the OTA processor, and rechecks connection readiness and the live product code. Only
 * then does it fill a SendCallContactCommand, enqueue it with the Dafit manager, and execute the
 * wrapping command through WatchCommander.
 */
package app.livedata;

import kotlin.text.StringsKt;

import android.content.Context;

import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

import app.bluetooth.comm.BluetoothCommManager;
import app.commands.BooleanCommandHandler;
import app.core.model.AppEventBus;
import app.core.model.NotificationModel;
import app.dashboard.data.ReflexPreferences;
import app.dispatch.DafitCommunicationManager;
import app.dispatch.SendCallContactCommand;
import app.sync.CommonUtils;
import app.sync2.AppHelpersKt;
import app.sync2.WearableDevice;
import app.watch.WatchCommander;

import titan.commons.HandleCallerName;

import org.greenrobot.eventbus.Subscribe;

public final class CallerNameLiveData extends LifecycleLiveData<Void> {

    public final Context context;

    public CallerNameLiveData(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        AppEventBus.bus.register(this);
    }

    @Override
    public void stop() {
        AppEventBus.bus.unregister(this);
    }

    @Subscribe
    public void received(HandleCallerName handleCallerName) {
        ReflexPreferences preferences = ReflexPreferences.INSTANCE;
        WearableDevice device = preferences.getReflexBand();
        // With no stored band, null is passed to isAnyCategory.
        boolean productCodeResult = CommonUtils.isAnyCategory(device != null ? device.productCode : null);
        if (!productCodeResult) {
            return;
        }

        // The value named caller name is used as the phone number for the contact lookup.
        String number      = handleCallerName.getCallerName();
        String contactName = AppHelpersKt.getContactName(context, number);
        // An empty contact name ends handling, so nothing is sent.
        if (contactName.length() <= 0) {
            return;
        }

        WatchCommander commander = WatchCommander.instance;
        // Throws NullPointerException if the Bluetooth manager singleton is unset.
        Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.");
        String                  processor         = BluetoothCommManager.instance.getOtaConfig().getProcessor();
        // A null firmware version becomes "0" in the normalised form.
        String                  firmwareVersion   = preferences.getFirmwareVersion();
        // Keeps only the part after the last '-' and strips the dots, e.g. "x-1.2.3" -> "123"
        String                  normalizedFwVer   = firmwareVersion != null ? StringsKt.replace(Pattern.compile(".*-").matcher(firmwareVersion).replaceAll(""), ".", "", false) : "0";
        NotificationModel       notificationModel = new NotificationModel(null, 0, 0, contactName, contactName, normalizedFwVer, processor, 3);
        CallerNameCallback      callbackHandler   = new CallerNameCallback();

        Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.");
        // The model is built before this check, but nothing is sent unless the connection is
        // ready.
        if (!BluetoothCommManager.instance.isReady()) {
            return;
        }

        Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.");
        // The product code is checked again here, from the live connection rather than the stored
        // band.
        if (!CommonUtils.isAnyCategory(BluetoothCommManager.instance.getProductCode())) {
            return;
        }

        BooleanCommandHandler  command = new BooleanCommandHandler();
        // The handler's lazily created command is cast to SendCallContactCommand and given the
        // contact.
        SendCallContactCommand request = (SendCallContactCommand) command.lazyCommand.getValue();
        request.contact = notificationModel;
        DafitCommunicationManager dafitManager = DafitCommunicationManager.instance;
        Objects.requireNonNull(dafitManager, "Dafit communication manager is not initialized.");
        UUID uuid = request.uuid;
        // The request is queued with the Dafit manager under its own UUID before the wrapping
        // command runs.
        dafitManager.enqueue(uuid, request);
        // The callback is attached before execute so the result reaches CallerNameCallback.
        command.callback = callbackHandler;
        commander.execute(command);
    }

}
