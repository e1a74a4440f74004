/*
 * Sends one contact's name to the watch in two forms and then schedules completion. execute builds
 * a CallContact from the NotificationModel and sends it through sendText, then sends the name
 * again as a packet of a zero byte followed by its UTF-8 bytes, and logs the object as JSON. There
 * is no timeout; a DispatchRunnable posted two seconds later finishes the command, whether or not
 * a contact was set.
 */
package app.dispatch;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.UUID;

import app.barcode2.AppUtils;
import app.bluetooth.MessageSender;
import app.core.model.NotificationModel;
import app.logging.Logger2;
import app.response.ParcelUtils;
import app.ui.callbacks.DispatchRunnable;
import bean.CallContact;
import client.BluetoothClient;

public final class SendCallContactCommand implements DafitCommand {

    public final UUID uuid;

    public DataCallback<Boolean> callback;

    public NotificationModel contact;

    public SendCallContactCommand(DataCallback<Boolean> dataCallback) {
        this.callback = dataCallback;
        this.uuid = UUID.randomUUID();
    }

    @Override
    public void execute() {
        // With no contact set nothing is sent, but completion is still posted below.
        NotificationModel model2 = this.contact;
        if (model2 != null) {
            CallContact callContact = new CallContact();
            boolean isGoodix = false;
            NotificationModel notificationModel1 = model2;
            String processor = notificationModel1.processor;
            // Only the second named processor string sets the flag; the first one, any other value
            // and null leave it false.
            if (Objects.equals(processor, "REALTEK")) {
                isGoodix = false;
            } else if (Objects.equals(processor, "GOODIX")) {
                isGoodix = true;
            } else {
                isGoodix = false;
            }
            callContact.name = notificationModel1.title;
            callContact.index = 0;
            int version = 0;
            NotificationModel modelCurr = this.contact;
            if (modelCurr != null) {
                String fWv = modelCurr.firmwareVersion;
                // A null firmware version gives 0; a non-numeric one makes Integer.parseInt throw
                // NumberFormatException, which ends execute before anything is sent.
                if (fWv != null) {
                    version = Integer.parseInt(fWv);
                }
            }
            callContact.version = version;
            callContact.goodix = isGoodix;
            callContact.reserved = false;

            DafitCommunicationManager ArrayBlackList = DafitCommunicationManager.instance;
            Objects.requireNonNull(ArrayBlackList, "Dafit communication manager is not initialized.");
            BluetoothClient client2 = ArrayBlackList.getClient();
            if (client2 != null) {
                MessageSender cmNext = (MessageSender) client2;
                cmNext.sendText(callContact);
            }

            DafitCommunicationManager RequestPool = DafitCommunicationManager.instance;
            Objects.requireNonNull(RequestPool, "Dafit communication manager is not initialized.");
            BluetoothClient client = RequestPool.getClient();
            if (client != null) {
                String name2 = (String) callContact.name;
                MessageSender cm = (MessageSender) client;
                // A null or empty name sends no name packet. For "Ann" the encoding gives three
                // bytes, so the payload is {0, 'A', 'n', 'n'}, four bytes long.
                if (!TextUtils.isEmpty(name2)) {
                    // Truncation runs before encoding, so the packet carries what truncateToBytes
                    // keeps plus the leading zero byte.
                    name2 = AppUtils.truncateToBytes(name2, 20);
                    byte[] byteName = name2.getBytes(StandardCharsets.UTF_8);
                    byte[] dataC = new byte[byteName.length + 1];
                    dataC[0] = (byte) 0;
                    System.arraycopy(byteName, 0, dataC, 1, byteName.length);
                    byte[] packetC = ParcelUtils.buildPacket(65, dataC);
                    cm.writeBytes(packetC);
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append("DAFIT : SENDING CALL contact name=");
            String json2 = new Gson().toJson(callContact);
            sb.append(json2);
            Logger2.log(sb.toString(), null, 6);
        }
        // new Handler() binds to the calling thread's Looper, so execute must run on a thread that
        // has one; Android throws otherwise.
        new Handler().postDelayed(new DispatchRunnable(this, 23), 2000L);
    }
}
