/*
 * Uploads favourite contacts to the device in two phases: first each queued contact record, one at
 * a time, then each queued avatar bitmap, one at a time. execute sends the first record. Each
 * acknowledgement reaches contactListener, which posts the next ContactDelayedTask, and once
 * queuedContacts is empty it switches to the avatar queue. Avatar progress and completion reach
 * AvatarListener. The caller fills config, contacts, both queues and avatars before execute. The
 * command ends by emitting a flag on callback and removing itself from DafitManager by uuid, after
 * the last avatar or on the first error.
 */
package app.dispatch;

import kotlinx.coroutines.CoroutineScopeKt;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import app.bluetooth.MessageSender;
import app.chart.ChartStyler;
import app.device.DeviceConnection;
import app.factory.TransferFactory;
import app.listener.ContactSaveListener;
import app.listener.FileTransferListener;
import app.logging.Logger2;
import app.task.TransferRunnable;
import app.transfer.AvatarTransfer;
import app.util.Builders;
import app.util2.CommonUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.ContextScope;
import titan.commons.FavouriteContact;
import titan.commons.FavouriteContactsConfig;

public final class DafitSaveContactsCommand implements DafitCommand {
    public final UUID uuid;
    public DataCallback<Integer> callback;
    public FavouriteContactsConfig config;
    /**
     * contacts is read only for its size, as the total count in avatar progress.
     */
    public List<FavouriteContact> contacts;
    public final ArrayList<FavouriteContact> queuedContacts;
    public final ArrayList<FavouriteContact> queuedAvatarContacts;
    /**
     * avatars is indexed by each contact's list order, not by queue position.
     */
    public ArrayList<Bitmap> avatars;
    /**
     * Record writes and avatar transfers are launched on this IO-dispatched scope, while the
     * delays between steps go through the main-looper handler.
     */
    public final ContextScope scope = (ContextScope) CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    public final Handler handler;
    public final AvatarListener avatarListener;
    public final ContactSaveListener contactListener;

    public final UUID getUuid() {
        UUID result = this.uuid;
        Intrinsics.checkNotNullExpressionValue(result, "uuid");
        return result;
    }

    @Override
    public void execute() {
        Logger2.log("DafitSaveFavouriteContactsCommand, Command Start", null, 6);

        DafitManager info = DafitManager.instance;
        Objects.requireNonNull(info, "Dafit communication manager is not initialized.");
        DeviceConnection device = info.getDevice();
        if (device != null) {
            // The listener must be in place before the first record is written, so that its
            // acknowledgement reaches onSuccess.
            ContactSaveListener callback = this.contactListener;
            ((MessageSender) device).state.contactListener = callback;
        }

        // queuedContacts must be non-empty here, because remove(0) on an empty ArrayList throws
        // IndexOutOfBoundsException. The remaining contacts are sent from
        // contactListener.onSuccess.
        FavouriteContact contact = (FavouriteContact) this.queuedContacts.remove(0);
        Intrinsics.checkNotNullExpressionValue(contact, "queueContactList.removeAt(0)");
        FavouriteContact current = contact;

        Logger2.log("DafitSaveFavouriteContactsCommand, Contact: " + current, null, 6);
        CommonUtils.startCoroutine(this.scope, null, new SaveContactCoroutine(this, current, null), 3);
    }

    public final class AvatarListener implements FileTransferListener {
        final DafitSaveContactsCommand owner;

        public AvatarListener(DafitSaveContactsCommand owner) {
            this.owner = owner;
        }

        @Override
        public final void onComplete() {
            Logger2.log("DafitSaveFavouriteContactsCommand, Avatar upload complete", null, 6);

            // When another avatar waits, its transfer is posted after 1000 ms as kind 0, which
            // calls sendAvatar.
            if (this.owner.queuedAvatarContacts.size() > 0) {
                FavouriteContact contact = (FavouriteContact) this.owner.queuedAvatarContacts.remove(0);
                Intrinsics.checkNotNullExpressionValue(contact, "queueAvatarContactList.removeAt(0)");
                FavouriteContact current = contact;
                Handler handler = this.owner.handler;
                Runnable runnable = new ContactDelayedTask(this.owner, current, 0);
                handler.postDelayed(runnable, 1000);
            } else {
                // After the last avatar, shared state is cleared, so a later SaveContactCoroutine
                // finds config null and writes nothing. Success is then reported and the command
                // unregisters.
                this.owner.config = null;
                this.owner.queuedContacts.clear();
                this.owner.queuedAvatarContacts.clear();
                this.owner.avatars.clear();
                Builders.emitFlag(true, this.owner.callback);
                DafitManager info = DafitManager.instance;
                Objects.requireNonNull(info, "Dafit communication manager is not initialized.");
                info.removeCommand(this.owner.getUuid());
            }
        }

        @Override
        public final void onProgress(int progress) {

            Logger2.log("DafitSaveFavouriteContactsCommand, Avatar upload progress: " + progress, null, 6);

            int totalProgressPerContact = 100;
            // Each contact counts as 100 points. The contact now uploading is taken as the contact
            // count minus those still queued minus one, which assumes queuedAvatarContacts started
            // as long as contacts. Example: 4 contacts, 2 still queued and progress 50 give
            // 100*(4-2-1)+50 = 150, then 150*100/400 = 37 after integer division. contacts must be
            // non-empty, since the divisor is 100 times its size.
            int contactProgressOffset = (totalProgressPerContact * ((this.owner.contacts.size() - this.owner.queuedAvatarContacts.size()) - 1)) + progress;
            int totalPumps = 100 * this.owner.contacts.size();

            this.owner.callback.onResult(new Result.Success<Integer>(Integer.valueOf((contactProgressOffset * totalProgressPerContact) / totalPumps)));
        }

        @Override
        public final void onError(int error) {
            Logger2.log("DafitSaveFavouriteContactsCommand, Avatar upload error: " + error, null, 6);
            // Any avatar error ends the whole command with a false flag, and the remaining queued
            // avatars are left unsent.
            Builders.emitFlag(false, this.owner.callback);
            DafitManager info = DafitManager.instance;
            Objects.requireNonNull(info, "Dafit communication manager is not initialized.");
            info.removeCommand(this.owner.getUuid());
        }

        @Override
        public final void onStart() {
            Logger2.log("DafitSaveFavouriteContactsCommand, Avatar upload start", null, 6);
        }
    }

    @DebugMetadata(c = "caldabex.reflex.dafit.DafitSaveFavouriteContactsCommand$sendAvatar$1", f = "DafitSaveFavouriteContactsCommand.kt", l = {}, m = "invokeSuspend")
    public final class SendAvatarCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public final FavouriteContact contact;
        public final DafitSaveContactsCommand owner;

        public SendAvatarCoroutine(FavouriteContact contact, DafitSaveContactsCommand owner, Continuation<? super SendAvatarCoroutine> cont) {
            super(2, (Continuation) cont);
            this.contact = contact;
            this.owner = owner;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ChartStyler.throwIfFailure(obj);
            DafitManager info = DafitManager.instance;
            Objects.requireNonNull(info, "Dafit communication manager is not initialized.");
            if (info.getDevice() != null) {

                int listningOrder = this.contact.getListOrder();
                // The bitmap is looked up by list order, so avatars must hold an entry at that
                // index or get throws IndexOutOfBoundsException.
                Bitmap avatar = (Bitmap) owner.avatars.get(contact.getListOrder());

                AvatarListener avatarListener = this.owner.avatarListener;


                // The transfer carries the list order as its one-byte index, a single bitmap at
                // quality 60, and the shared avatarListener, which drives the next step.
                AvatarTransfer transfer = (AvatarTransfer) TransferFactory.create(TransferFactory.Type.AVATAR);

                transfer.index = (byte) listningOrder;

                transfer.bitmaps = new Bitmap[]{avatar};
                transfer.quality = 60;
                transfer.listener = avatarListener;

                // The transfer runs on its own thread, so invokeSuspend returns before the upload
                // finishes and completion arrives only through avatarListener.
                new Thread(new TransferRunnable(transfer)).start();
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // invoke builds a fresh instance via create and runs its body at once. The body has no
            // suspension points, so it completes in that one call.
            return ((SendAvatarCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation) new SendAvatarCoroutine(this.contact, this.owner, (Continuation) continuation);
        }
    }

    /**
     * Called from ContactDelayedTask with kinds 0 and 2, and starts SendAvatarCoroutine on the IO
     * scope.
     */
    public final void sendAvatar(FavouriteContact contact) {
        Logger2.log("DafitSaveFavouriteContactsCommand, Avatar upload command start", null, 6);
        Logger2.log("DafitSaveFavouriteContactsCommand, Avatar upload contact : " + contact, null, 6);
        CommonUtils.startCoroutine(this.scope, null, new SendAvatarCoroutine(contact, this, null), 3);
    }

    public DafitSaveContactsCommand(DataCallback<Integer> dataCallback) {
        this.contacts = new ArrayList();
        this.queuedContacts = new ArrayList();
        this.queuedAvatarContacts = new ArrayList();
        this.avatars = new ArrayList();
        this.handler = new Handler(Looper.getMainLooper());

        // One AvatarListener is shared by every avatar transfer this command starts.
        this.avatarListener = new AvatarListener(this);
        this.contactListener = new ContactSaveListener() {
            @Override
            public final void onError(int error) {
                Logger2.log("DafitSaveFavouriteContactsCommand, contact upload error: " + error, null, 6);
                // A failed record write reports false, detaches the listener from the sender state
                // and unregisters the command. Queued contacts are not retried.
                Builders.emitFlag(false, callback);
                DafitManager info = DafitManager.instance;
                Objects.requireNonNull(info, "Dafit communication manager is not initialized.");
                DeviceConnection device = info.getDevice();
                if (device != null) {
                    ((MessageSender) device).state.contactListener = null;
                }
                info.removeCommand(getUuid());
            }

            @Override
            public final void onSuccess() {
                Logger2.log("DafitSaveFavouriteContactsCommand, Contact saved successfully", null, 6);

                // When another contact waits, its record write is posted 200 ms later as kind 1.
                if (queuedContacts.size() > 0) {
                    FavouriteContact contact = (FavouriteContact) queuedContacts.remove(0);
                    Intrinsics.checkNotNullExpressionValue(contact, "queueContactList.removeAt(0)");
                    FavouriteContact current = contact;
                    Logger2.log("DafitSaveFavouriteContactsCommand, upload contact: " + current, null, 6);
                    handler.postDelayed(new ContactDelayedTask(DafitSaveContactsCommand.this, current, 1), 200);
                } else {
                    DafitManager info = DafitManager.instance;
                    Objects.requireNonNull(info, "Dafit communication manager is not initialized.");
                    DeviceConnection device = info.getDevice();
                    if (device != null) {
                        // All contacts are saved; detach the contact listener before the avatar uploads
                        ((MessageSender) device).state.contactListener = null;
                    }

                    // queuedAvatarContacts must be non-empty once the records are done, since
                    // remove(0) throws on an empty list. The first avatar goes out 500 ms later as
                    // kind 2.
                    FavouriteContact contact = (FavouriteContact) queuedAvatarContacts.remove(0);
                    Intrinsics.checkNotNullExpressionValue(contact, "queueAvatarContactList.removeAt(0)");
                    FavouriteContact current = contact;
                    handler.postDelayed(new ContactDelayedTask(DafitSaveContactsCommand.this, current, 2), 500);
                }
            }
        };
        this.uuid = UUID.randomUUID();
        this.callback = dataCallback;
        // checkNotNullParameter runs after the fields are set, but a null dataCallback still makes
        // the constructor throw.
        Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
    }
}
