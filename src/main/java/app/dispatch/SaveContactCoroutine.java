/*
 * Builds one contact record and writes it to the device as a packet of type -14. It is started by
 * DafitSaveContactsCommand.execute and by ContactDelayedTask kind 1. The device's acknowledgement
 * reaches the owner's contactListener, which queues the next step, so this coroutine only writes
 * and does not wait.
 */
package app.dispatch;

import java.util.Objects;

import app.bluetooth.MessageSender;
import app.chart.ChartStyler;
import app.convert.ByteConverter;
import app.device.DeviceConnection;
import app.response.ParcelUtils;
import app.text.TextEncoder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import titan.commons.FavouriteContact;
import titan.commons.FavouriteContactsConfig;

@DebugMetadata(c = "caldabex.reflex.dafit.DafitSaveFavouriteContactsCommand$saveContact$1", f = "DafitSaveFavouriteContactsCommand.kt", l = {}, m = "invokeSuspend")
public final class SaveContactCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FavouriteContact contact;
    public final DafitSaveContactsCommand owner;

    public SaveContactCoroutine(DafitSaveContactsCommand owner, FavouriteContact contact, Continuation<? super SaveContactCoroutine> cont) {
        super(2, (Continuation) cont);
        this.owner = owner;
        this.contact = contact;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);

        FavouriteContactsConfig favourite = this.owner.config;
        // When config is null, as after the owner finishes, or when no device is connected,
        // nothing is written and no acknowledgement follows.
        if (favourite != null) {
            FavouriteContact contact = this.contact;
            // write the contact to the device
            DafitManager info = DafitManager.instance;
            Objects.requireNonNull(info, "Dafit communication manager is not initialized.");
            DeviceConnection device = info.getDevice();
            if (device != null) {
                // The list order appears twice: narrowed to a single byte in the header, and as
                // four bytes from ByteConverter.intToBytes.
                int listOrder = contact.getListOrder();
                int width = favourite.getWidth();
                int height = favourite.getHeight();
                int order = contact.getListOrder();

                String name = contact.getName();

                String number = contact.getNumber();
                MessageSender sender = (MessageSender) device;
                // 49-byte record: 5 header bytes, 4-byte order, 20-byte name, 20-byte number
                byte[] payload = new byte[49];
                payload[0] = 2;
                payload[1] = (byte) listOrder;
                payload[2] = 1;
                // Width and height keep only their low 8 bits, so values above 255 wrap.
                payload[3] = (byte) width;
                payload[4] = (byte) height;
                System.arraycopy(ByteConverter.intToBytes(order), 0, payload, 5, 4);
                // Each text field copies exactly 20 bytes, so TextEncoder.toBytes must return at
                // least 20 bytes or arraycopy throws IndexOutOfBoundsException. Bytes beyond 20
                // are dropped.
                System.arraycopy(TextEncoder.toBytes(name), 0, payload, 9, 20);
                System.arraycopy(TextEncoder.toBytes(number), 0, payload, 29, 20);
                sender.writeBytes(ParcelUtils.buildPacket(-14, payload));
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke creates a fresh copy with the same owner and contact and runs it at once. The
        // body has no suspension points, so it finishes in that call.
        return ((SaveContactCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new SaveContactCoroutine(this.owner, this.contact, (Continuation) continuation);
    }
}
