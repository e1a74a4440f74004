/*
 * Coroutine body that builds one avatar bitmap per normalized favourite contact, each sized to the
 * width and height in ReflexPreferences' favourite-contacts config, and then tries to send them to
 * the watch. The command is built only when BluetoothCommManager reports the watch face ready and
 * the product code passes isOneOfFour. It then holds the contacts, two sorted contact queues, the
 * avatars and the config, and is enqueued with DafitCommunicationManager while its IntegerCommand
 * wrapper, carrying a FavouriteContactsSendCallback, is registered with WatchCommander. It finally
 * launches SendContactsResetCoroutine or SendContactsCoroutine on the fragment's lazyPrimary, and
 * both share one ObjectRef with the callback.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import caldabex.reflex.fragment.FavouriteContactsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import titan.commons.FavouriteContact;
import titan.commons.FavouriteContactsConfig;

import app.adapters.FavouriteContactsAdapter;
import app.bluetooth.comm.BluetoothCommManager;
import app.chart.ChartStyler;
import app.commands.IntegerCommand;
import app.dashboard.data.ReflexPreferences;
import app.dispatch.DafitCommunicationManager;
import app.dispatch.DafitSaveContactsCommand;
import app.dispatch.FavouriteContactComparator;
import app.dispatch.FavouriteContactOrderComparator;
import app.livedata.DeviceConnectionLiveData;
import app.sync.CommonUtils;
import app.watch.WatchCommander;
import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

@DebugMetadata(c = "caldabex.reflex.fragment.FavouriteContactsFragment$createBitMapListAndSendContacts$1", f = "FavouriteContactsFragment.kt", l = {}, m = "invokeSuspend")
public final class BitmapListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Source of the adapter, context, lazyPrimary and lazySecondary-independent state that the
    // body reads; it is passed unchanged to every copy made by create and invoke.
    public final FavouriteContactsFragment fragment;

    public BitmapListCoroutine(FavouriteContactsFragment favouriteContactsFragment, Continuation<? super BitmapListCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = favouriteContactsFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BitmapListCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // The body has no suspension points, so invoke runs it to completion on a new instance in
        // this one call and returns Unit.
        BitmapListCoroutine coroutine = new BitmapListCoroutine(this.fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        ChartStyler.throwIfFailure(result);
        FavouriteContactsFragment favouriteContactsFragment = this.fragment;
        FavouriteContactsAdapter favouriteContactsAdapter = favouriteContactsFragment.mAdapter;
        if (favouriteContactsAdapter != null) {
            // This list goes into the command, while the bitmaps below come from iterating a
            // second normalizeContacts call, so arrayList holds one bitmap per element of that
            // second list, in its iteration order.
            List<FavouriteContact> normalizeContacts = favouriteContactsAdapter.normalizeContacts();
            ArrayList<Bitmap> arrayList = new ArrayList<>();
            FavouriteContactsAdapter favouriteContactsAdapter2 = favouriteContactsFragment.mAdapter;
            if (favouriteContactsAdapter2 != null) {
                for (FavouriteContact favouriteContact : favouriteContactsAdapter2.normalizeContacts()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inScaled off, the decoder keeps the file's own pixel size instead of
                    // rescaling for screen density, so the matrix below sees the true dimensions.
                    options.inScaled = false;
                    Bitmap bitmap = null;
                    // A null or empty picture path skips decoding entirely and yields a
                    // placeholder already at the configured size, so no scaling is needed for it.
                    if (favouriteContact.getContactPicture() == null || favouriteContact.getContactPicture().length() == 0) {
                        // No picture: send a white placeholder of the configured size
                        ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
                        bitmap = Bitmap.createBitmap(reflexPreferences.getFavouriteContactsConfig().getWidth(), reflexPreferences.getFavouriteContactsConfig().getHeight(), Bitmap.Config.ARGB_8888);
                        // -1 is 0xFFFFFFFF, opaque white, as an ARGB colour int.
                        bitmap.eraseColor(-1);
                        new Canvas(bitmap).drawColor(4095);
                    } else {
                        Bitmap picBitmap = BitmapFactory.decodeFile(favouriteContact.getContactPicture(), options);
                        // decodeFile returns null for a missing or unreadable file; a white
                        // placeholder of the configured size is used in that case.
                        if (picBitmap == null) {
                            picBitmap = Bitmap.createBitmap(ReflexPreferences.INSTANCE.getFavouriteContactsConfig().getWidth(), ReflexPreferences.INSTANCE.getFavouriteContactsConfig().getHeight(), Bitmap.Config.ARGB_8888);
                            picBitmap.eraseColor(-1);
                        }
                        Intrinsics.checkNotNullExpressionValue(picBitmap, "picBitmap");
                        ReflexPreferences reflexPreferences2 = ReflexPreferences.INSTANCE;
                        // Target size comes from the config; source size from the decoded picture.
                        int width = reflexPreferences2.getFavouriteContactsConfig().getWidth();
                        int height = reflexPreferences2.getFavouriteContactsConfig().getHeight();
                        int width2 = picBitmap.getWidth();
                        int height2 = picBitmap.getHeight();
                        // The sizes are widened to float so the ratios are not truncated; in int
                        // arithmetic 240/480 would be 0.
                        float f = width;
                        float f2 = width2;
                        float f3 = height;
                        float f4 = height2;
                        Matrix matrix = new Matrix();
                        // Width and height are scaled separately, so aspect ratio is not kept: a
                        // 480x360 picture with a 240x240 config gives factors 0.5 and about 0.667,
                        // and the result is 240x240.
                        matrix.postScale(f / f2, f3 / f4);
                        // The last argument false turns off bilinear filtering while applying the
                        // scale matrix.
                        bitmap = Bitmap.createBitmap(picBitmap, 0, 0, width2, height2, matrix, false);
                        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(\n          \u2026, matrix, false\n        )");
                    }
                    arrayList.add(bitmap);
                }
                // Shared holder for the connection LiveData; element stays null when the fragment
                // has no context, and the send callback and the follow-up coroutine both receive
                // this same holder.
                ObjectRef objectRef = new ObjectRef();
                Context context = favouriteContactsFragment.getContext();
                if (context != null) {
                    objectRef.element = new DeviceConnectionLiveData(context);
                }
                WatchCommander.Companion companion = WatchCommander.Companion;
                WatchCommander watchCommander = WatchCommander.instance;
                FavouriteContactsConfig favouriteContactsConfig = ReflexPreferences.INSTANCE.getFavouriteContactsConfig();
                FavouriteContactsSendCallback resultListener = new FavouriteContactsSendCallback(favouriteContactsFragment, objectRef);
                // Throws NullPointerException if WatchCommander.instance was never set.
                Objects.requireNonNull(watchCommander);
                BluetoothCommManager bluetoothCommManager = BluetoothCommManager.instance;
                Objects.requireNonNull(bluetoothCommManager, "Communication manager is not initialized.");
                // Read once and reused below both for sending the command and for choosing which
                // follow-up coroutine to start.
                boolean watchFaceReady = bluetoothCommManager.isWatchFaceReady();
                if (watchFaceReady) {
                    BluetoothCommManager bluetoothCommManager2 = BluetoothCommManager.instance;
                    Objects.requireNonNull(bluetoothCommManager2, "Communication manager is not initialized.");
                    String productCode = bluetoothCommManager2.getProductCode();
                    // For product codes that fail isOneOfFour nothing is enqueued and
                    // resultListener is never attached to any command.
                    if (CommonUtils.isOneOfFour(productCode)) {
                        IntegerCommand integerCommand = new IntegerCommand();
                        // The command is taken from the IntegerCommand's own request holder, so
                        // the command enqueued here and the wrapper registered with WatchCommander
                        // are paired.
                        DafitSaveContactsCommand command = (DafitSaveContactsCommand) integerCommand.request.getValue();
                        Objects.requireNonNull(command);
                        command.contacts = normalizeContacts;
                        // addAll appends, so the queues also keep whatever the command already
                        // held; contacts are queued in FavouriteContactComparator order and
                        // avatars in FavouriteContactOrderComparator order.
                        command.queuedContacts.addAll(CollectionsKt.sortedWith(normalizeContacts, new FavouriteContactComparator()));
                        command.queuedAvatarContacts.addAll(CollectionsKt.sortedWith(normalizeContacts, new FavouriteContactOrderComparator()));
                        command.avatars = arrayList;
                        command.config = favouriteContactsConfig;
                        DafitCommunicationManager dafitCommunicationManager = DafitCommunicationManager.instance;
                        Objects.requireNonNull(dafitCommunicationManager, "Dafit communication manager is not initialized.");
                        // The command is keyed in the Dafit queue by its UUID.
                        dafitCommunicationManager.enqueue(command.getUuid(), command);
                        integerCommand.listener = resultListener;
                        watchCommander.register(integerCommand);
                    } else {
                        CommonUtils.isKnownCode(productCode);
                    }
                }
                // The follow-up coroutine is chosen from the same readiness value, so it is picked
                // even when the product-code check sent nothing.
                if (watchFaceReady) {
                    app.util2.CommonUtils.startCoroutine(favouriteContactsFragment.lazyPrimary, null, new SendContactsResetCoroutine(objectRef, favouriteContactsFragment, null), 3);
                } else {
                    app.util2.CommonUtils.startCoroutine(favouriteContactsFragment.lazyPrimary, null, new SendContactsCoroutine(objectRef, favouriteContactsFragment, null), 3);
                }
                return Unit.INSTANCE;
            }
            // Reached when mAdapter is null on the second read; this throws Kotlin's
            // UninitializedPropertyAccessException, so the throw null after it never runs.
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Same failure when mAdapter is null on the first read, before any bitmap is built.
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }
}
