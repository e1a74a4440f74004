/*
 * Tracks one watch's connection and activity state and builds the objects used to talk to it, both
 * chosen from deviceProfile.code. The constructor reads the device's JSON config from app assets
 * at once, so an unsupported code throws during construction. The transport manager is built only
 * on the first getCommunicationManager call and reports link events through connectionCallback,
 * which updates the ready/connected flags and the state fields. BandStateListener moves bandState
 * between READY and busy states, and every state change goes through setBandState or
 * setConnectionState, which store it and post its value on AppEventBus.
 */
package app.watch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ble.command.BleCommandManager;

import app.bluetooth2.ConnectionState;
import app.bluetooth2.ProductInfo;

import caldabex.reflex.callbacks.TextUtils2;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import app.dispatch.DafitCommunicationManager;
import app.dispatch.DispatchRunnable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.model.AppEventBus;
import app.core.model.ItemController;
import app.core.model.DeviceBridge;
import app.core.model.DeviceModel;

import kotlin.Lazy;

import titan.commons.BandState;
import titan.commons.BandStateReceiverData;
import titan.commons.DeviceStateReceiverData;
import titan.core.bluetooth.AboutBand;
import titan.core.bluetooth.DeviceConfig;
import titan.core.bluetooth.NewSettings;

public final class BandManager {
    public final Context context;
    public final ProductInfo deviceProfile;

    /**
     * Built by CommunicationFactory on the first getCommunicationManager call; the object it holds
     * is a shared singleton, not one per BandManager.
     */
    private final Lazy communicationManager;
    /**
     * Forced inside the constructor, so the asset is read there and later getDeviceConfig calls
     * return the cached result.
     */
    public final Lazy deviceConfig;
    public final NewSettings newSettings;
    public final AboutBand aboutBand;

    public final Handler handler;
    public BandState bandState;
    public ConnectionState connectionState;
    /**
     * Set together with connected by connectionCallback; addItem can also set connected on its own
     * without touching ready.
     */
    public boolean ready;
    public boolean connected;

    public String macAddress;

    public final BandStateListener bandStateListener;
    public final DispatchRunnable commandDispatcher;
    public final ItemController connectionCallback;

    public ProductInfo initialProfile;

    public BandManager(Context context, ProductInfo deviceProfile) {
        this.context = context;
        this.deviceProfile = deviceProfile;
        handler = new Handler(Looper.getMainLooper());
        bandState = BandState.NONE;
        connectionState = ConnectionState.STATE_DISCONNECTED;
        macAddress = "";
        initialProfile = deviceProfile;
        CommunicationFactory communicationFactory = new CommunicationFactory();
        communicationManager = kotlin.LazyKt.lazy(communicationFactory);
        new HashMap();
        new HashMap();

        ConfigLoader configLoader = new ConfigLoader();
        deviceConfig = kotlin.LazyKt.lazy(configLoader);
        // deviceConfig must be assigned before this call, and ConfigLoader reads context and
        // deviceProfile, so both are assigned first.
        newSettings = getDeviceConfig().getNew_settings();
        aboutBand = getDeviceConfig().getAboutBand();

        bandStateListener = new BandStateListener();
        commandDispatcher = new DispatchRunnable(this, 28);

        // Handed to whichever manager CommunicationFactory returns; each override updates the
        // flags and publishes a state, but only some of them touch bandState.
        connectionCallback = new ItemController() {

            @Override
            public void setName(String macAddress) {
                Intrinsics.checkNotNullParameter(macAddress, "macAddress");
                // A new attempt resets bandState to NONE without posting it; only the CONNECTING
                // connection state is published.
                bandState = BandState.NONE;
                setConnectionState(ConnectionState.STATE_CONNECTING);
            }

            @Override
            public void clear() {
                // Posts band state READY rather than a connection state, so it reaches band-state
                // subscribers only.
                ready = true;
                connected = true;
                bandState = BandState.READY;
                setBandState(bandState);
            }

            @Override
            public void removeItem(String macAddress) {
                Intrinsics.checkNotNullParameter(macAddress, "macAddress");
                // Disconnect and failure clear the flags and bandState the same way and differ
                // only in the state posted, DISCONNECTED here and FAILED in reload.
                ready = false;
                connected = false;
                bandState = BandState.NONE;
                setConnectionState(ConnectionState.STATE_DISCONNECTED);
            }

            @Override
            public void reload() {
                ready = false;
                connected = false;
                bandState = BandState.NONE;
                setConnectionState(ConnectionState.STATE_FAILED);
            }

            @Override
            public void delete(String macAddress) {
                Intrinsics.checkNotNullParameter(macAddress, "macAddress");
                // bandState is left as it was; only clear() moves it to READY.
                ready = true;
                connected = true;
                setConnectionState(ConnectionState.STATE_CONNECTED);
            }

            @Override
            public void addItem(String macAddress) {
                Intrinsics.checkNotNullParameter(macAddress, "macAddress");
                // Only the flag changes; no event is posted and ready is untouched.
                connected = true;
            }

            @Override
            public void rename(String macAddress) {
                Intrinsics.checkNotNullParameter(macAddress, "macAddress");
                // Posts DISCONNECTING without clearing the flags; they keep their values until
                // removeItem or reload runs.
                setConnectionState(ConnectionState.STATE_DISCONNECTING);
            }
        };
    }

    /**
     * Each handler only moves from READY to one busy state and back; a call in any other state is
     * ignored, e.g. onSyncChanged(true) while in FOTA_UPDATE leaves FOTA_UPDATE.
     */
    public final class BandStateListener {

        public final void onSyncChanged(boolean isSync) {
            if(isSync && bandState == BandState.READY
            ){
                bandState = BandState.DATA_SYNC;
                setBandState(bandState);
            }else if(!isSync && bandState == BandState.DATA_SYNC){
                bandState = BandState.READY;
                setBandState(bandState);
            }
        }

        public final void onFotaChanged(boolean isFotaUpdate) {
            if(isFotaUpdate && bandState == BandState.READY
            ){
                bandState = BandState.FOTA_UPDATE;
                setBandState(bandState);
            }else if(!isFotaUpdate && bandState == BandState.FOTA_UPDATE){
                bandState = BandState.READY;
                setBandState(bandState);
            }
        }

        public final void onWatchFaceChanged(boolean isWatchFaceUpload, boolean notify) {
            String msg = "BAND_STATE = " + "-> Watch Face, Current state = " + bandState + ", progress= " + isWatchFaceUpload;
            System.out.println(msg);
            if(isWatchFaceUpload && bandState == BandState.READY){
                bandState = BandState.WATCH_FACE_UPLOAD;
                setBandState(bandState);
            }else if(!isWatchFaceUpload && bandState == BandState.WATCH_FACE_UPLOAD){
                bandState = BandState.READY;
                // With notify false the field returns to READY silently, so subscribers still see
                // WATCH_FACE_UPLOAD as the last posted value.
                if(notify)
                    setBandState(bandState);
            }
        }
    }

    private class ConfigLoader extends Lambda implements Function0 {


        public ConfigLoader() {
            super(0);
        }


        @Override
        public Object invoke(){
            try {
                try {
                    // getConfigFile throws a plain Exception for an unsupported code; it is
                    // neither an IOException nor a JsonParseException, so it skips the inner
                    // catches and reaches the outer one.
                    InputStream open = context.getAssets().open(getConfigFile(BandManager.this));
                    Intrinsics.checkNotNullExpressionValue(open, "context.assets.open(getFile())");
                    byte[] bArr = new byte[open.available()];
                    open.read(bArr);
                    open.close();
                    // Gson maps the UTF-8 text onto DeviceConfig; a malformed file raises
                    // JsonParseException, replaced below by one with a fixed message.
                    return (DeviceConfig) new Gson().fromJson(new String(bArr, kotlin.text.Charsets.UTF_8), DeviceConfig.class);
                } catch (IOException ioException) {
                    throw new IOException("Unable to load products json.");
                } catch (JsonParseException parseException) {
                    throw new JsonParseException("Unable to configure products.");
                }
            } catch (Throwable th) {
                // Any throwable, checked or not, leaves invoke with its type intact and surfaces
                // from Lazy.getValue, which the constructor calls.
                throw rethrowUnchecked(th);
            }
        }

        // Throws any throwable unchecked, since invoke() declares no exceptions.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // The cast to T is erased at run time, so the throwable is thrown as is; the
            // RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }
    }

    private class CommunicationFactory extends Lambda implements Function0 {


        public CommunicationFactory() {
            super(0);
        }

        @Override
        public Object invoke(){
            try {
                DeviceModel.Companion companion = DeviceModel.Companion;
                // Every code must pass supportsVoice before a transport is picked: Curv and Talk S
                // go to BleCommandManager, six others map to a DeviceModel name for the Dafit
                // manager, and a code matching none throws.
                if (!companion.supportsVoice(deviceProfile.code)) {
                    throw new Exception(TextUtils2.appendBoth(new StringBuilder(), deviceProfile.code, " is not supported"));
                }
                String product;
                if (companion.isReflexCurv(deviceProfile.code)) {
                    return createBleCommandManager();
                } else if (companion.isReflexPlay(deviceProfile.code)) {
                    // Example: a Reflex Play code sets product to "REFLEX_PLAY", the enum
                    // constant's name().
                    product = DeviceModel.REFLEX_PLAY.name();
                } else if (companion.isTitanSmartTalk(deviceProfile.code)) {
                    product = DeviceModel.TITAN_SMART_TALK.name();
                } else if (companion.isTitanTalkS(deviceProfile.code)) {
                    return createBleCommandManager();
                } else if (companion.isReflexHello(deviceProfile.code)) {
                    product = DeviceModel.REFLEX_HELLO.name();
                } else if (companion.isReflexVibe(deviceProfile.code)) {
                    product = DeviceModel.REFLEX_VIBE.name();
                } else if (companion.isReflexVox2(deviceProfile.code)) {
                    product = DeviceModel.REFLEX_VOX2.name();
                } else {
                    if (!companion.isReflexPlayPlus(deviceProfile.code)) {
                        throw new Exception(TextUtils2.appendBoth(new StringBuilder(), deviceProfile.code, " is not supported"));
                    }
                    product = DeviceModel.REFLEX_PLAY_PLUS.name();
                }

                // The Dafit manager is a singleton created on first use.
                if (DafitCommunicationManager.instance == null) {
                    // product reaches the constructor only on this first creation; later calls
                    // reuse the instance built with the earlier product.
                    DafitCommunicationManager.instance = new DafitCommunicationManager(context, product);
                }
                DafitCommunicationManager manager = DafitCommunicationManager.instance;
                Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
                // initialize and setCallback run on every factory call, so the singleton's
                // callback points at the connectionCallback of the BandManager that forced its
                // lazy last.
                manager.initialize();
                manager.setCallback(connectionCallback);
                return manager;
            } catch (Throwable th) {
                throw rethrowUnchecked(th);
            }
        }

        /**
         * Same singleton pattern for the BLE command manager: create once, then run initService
         * and rebind connectionListener to this BandManager's callback on each call.
         */
        private Object createBleCommandManager() {
            if (BleCommandManager.instance == null) {
                BleCommandManager.instance = new BleCommandManager(context);
            }
            BleCommandManager manager = BleCommandManager.instance;
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            manager.initService();
            manager.connectionListener = connectionCallback;
            return manager;
        }

        // Throws any throwable unchecked, since invoke() declares no exceptions.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Maps a device code to its asset file through DeviceModel.findByCode; e.g. a code resolving
     * to REFLEX_CURV gives "reflex_curv.json", while a null lookup or a model without a case
     * throws an Exception naming the code.
     */
    public static final String getConfigFile(BandManager instance) throws Exception {
        final String fileName;
        DeviceModel model = DeviceModel.Companion.findByCode(instance.deviceProfile.code);
        if (model == null) {
            throw new Exception(TextUtils2.appendBoth(new StringBuilder(), instance.deviceProfile.code, " is not supported."));
        }
        switch (model) {
            case REFLEX_CURV:
                fileName = "reflex_curv.json";
                break;
            case REFLEX_PLAY:
                fileName = "reflex_play.json";
                break;
            case TITAN_SMART_TALK:
                fileName = "titan_smart_talk.json";
                break;
            case TITAN_TALK_S:
                fileName = "titan_smart_talk_s.json";
                break;
            case REFLEX_HELLO:
                fileName = "reflex_hello.json";
                break;
            case REFLEX_VIBE:
                fileName = "reflex_vibe.json";
                break;
            case REFLEX_VOX2:
                fileName = "reflex_vox2.json";
                break;
            case REFLEX_PLAY_PLUS:
                fileName = "reflex_play_plus.json";
                break;
            default:
                throw new Exception(TextUtils2.appendBoth(new StringBuilder(), instance.deviceProfile.code, " is not supported."));
        }

        return fileName;
    }

    /**
     * Stores the state and posts only state.getValue(), so subscribers get the value rather than
     * the enum; the post happens even when the state is unchanged.
     */
    public final void setBandState(BandState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.bandState = state;
        AppEventBus.bus.post(new BandStateReceiverData(state.getValue()));
    }

    /**
     * Same pattern for the connection state, posted as DeviceStateReceiverData.
     */
    public final void setConnectionState(ConnectionState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.connectionState = state;
        AppEventBus.bus.post(new DeviceStateReceiverData(state.getValue()));
    }

    /**
     * The first call runs ConfigLoader and happens in the constructor; later calls return the
     * cached DeviceConfig.
     */
    public final DeviceConfig getDeviceConfig() {
        Object value = this.deviceConfig.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-config>(...)");
        return (DeviceConfig)value;
    }

    public final DeviceConfig product() {
        return getDeviceConfig();
    }

    /**
     * The first call runs CommunicationFactory, which can throw for an unsupported code; the
     * BleCommandManager or DafitCommunicationManager it returns is cast to DeviceBridge.
     */
    public final DeviceBridge getCommunicationManager() {
        return (DeviceBridge)this.communicationManager.getValue();
    }
}
