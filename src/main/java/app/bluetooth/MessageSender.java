package app.bluetooth;

import android.text.TextUtils;

import app.barcode2.AppUtils;
import app.response.ParcelUtils;

import callback.VersionCallback;

import common.ContextDrawables;

import device.MessageChannel;

import deviceinfo.SoftwareVersionRequest;

import java.nio.charset.StandardCharsets;

import model.TextMessage;

import watch.protocol.CommandWriter;
import watch.protocol.WatchProtocolHandler;
import watch.protocol.WriteQueue;

public final class MessageSender implements MessageChannel {
    public CommandWriter writer;
    public WriteQueue queue = WriteQueue.getInstance();
    public WatchProtocolHandler state;
    public GattCallbackHandler gattCallback;

    public MessageSender() {
    }

    public void sendAuth(VersionCallback language) {
        SoftwareVersionRequest request = SoftwareVersionRequest.Holder.INSTANCE;
        request.callback = language;
        request.delivered = false;
        writer.writeCommand((byte) 17);
        byte[] payload = ContextDrawables.buildCommand((byte) 1);
        writeBytes(payload);
    }

    public void sendText(TextMessage text) {
        String textContent = (String) text.text;
        int fontSize = text.type;
        int WATCH_MTU = text.protocolVersion;
        boolean isShortText = text.shortText;
        boolean isLongText = text.longText;

        if (TextUtils.isEmpty(textContent) || fontSize < 0) {
            queue.enqueue(null, 8);
            return;
        }

        int maxBytes;
        if (fontSize == 0) {
            maxBytes = 38;
        } else {
            maxBytes = isShortText ? 180 : isLongText ? 92 : 230;
        }

        String sanitizedText = AppUtils.truncateToBytes(
                !TextUtils.isEmpty(textContent) ? textContent.replace("\ud83d\udcf9", "[Video Camera]").replaceAll("[^\\u0000-\\uFFFF]", "[emoji]") : null,
                maxBytes
        );

        byte[] textBytes = sanitizedText.getBytes(StandardCharsets.UTF_8);
        byte[] packetBytes = new byte[textBytes.length + 1];

        int header = fontSize;
        if (WATCH_MTU < 161) {
            if (fontSize == 34) {
                header = 2;
            } else if (fontSize == 35) {
                header = 3;
            }
        }

        packetBytes[0] = (byte) (header & 0xFF);
        System.arraycopy(textBytes, 0, packetBytes, 1, textBytes.length);

        byte[] finalPacket = ParcelUtils.buildPacket((byte) 65, packetBytes);
        queue.enqueue(finalPacket, 8);
    }

    /** A notification, as sendText takes it: its text, the app's icon type, the band's firmware version and chip. */
    public void sendText(protocol.NotificationInfo info) {
        TextMessage message = new TextMessage();
        message.text = info.text;
        message.type = info.appType;
        message.protocolVersion = info.firmwareVersion;
        message.shortText = info.goodix;
        sendText(message);
    }

    /** A caller's contact on an incoming call, as sendText takes it: the name, its slot, the firmware version and flags. */
    public void sendText(bean.CallContact contact) {
        TextMessage message = new TextMessage();
        message.text = contact.name;
        message.type = contact.index;
        message.protocolVersion = contact.version;
        message.shortText = contact.goodix;
        message.longText = contact.reserved;
        sendText(message);
    }

    public void writeBytes(byte[] data) {
        queue.enqueue(data, 0);
    }
}
