/*
 * Receives Android GATT callbacks for one band link and drives both its setup and its traffic. On
 * connect it posts a delayed setup task and resets the shared write and command queues. When
 * services are discovered, it caches the characteristics and enables notifications one
 * characteristic at a time, and each descriptor write continues that chain until setup ends, the
 * link is marked connected and the first commands are sent. Incoming notifications and read
 * replies are routed by characteristic UUID to packet, heart-rate, battery, version or
 * manufacturer listeners, or to frame assembly. Connection status reaches connectionCallback as 0
 * on disconnect and as 2 after an MTU change.
 */
package app.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import app.auth.TokenAuthenticator;
import app.dispatch.ConnectionStatusListener;
import app.vision.ImageUtils;

import battery.BatteryMonitor;

import callback.MtuCallback;
import callback.VersionCallback;

import command.Command;
import command.CommandQueue;

import common.ContextDrawables;

import deviceinfo.ManufacturerCallback;
import deviceinfo.ManufacturerRequest;
import deviceinfo.SoftwareVersionRequest;

import events.BatteryListener;
import events.HealthCallback;

import gattsetup.CharacteristicSet;
import gattsetup.GattSetupTask;
import gattsetup.ServiceCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.PacketInfo;

import scheduling.Scheduler;

import transfer.PayloadConfig;

import watch.protocol.CommandWriter;
import watch.protocol.NotificationSetup;
import watch.protocol.WatchProtocolHandler;
import watch.protocol.WriteQueue;

public final class GattCallbackHandler extends BluetoothGattCallback {
    /**
     * Holds the characteristics still waiting for notification setup and whether setup has
     * finished; onServicesDiscovered fills it and onDescriptorWrite drains it.
     */
    public NotificationSetup deviceState;
    public CommandWriter protocolState;
    public WatchProtocolHandler notifyState;
    /**
     * Optional listener for the next MTU change; cleared on disconnect, and while it is null, an
     * MTU change on a set-up link reports status 2 instead.
     */
    public MtuCallback sessionListener;
    public ConnectionStatusListener connectionCallback;
    /**
     * True only from the end of notification setup until the next disconnect.
     */
    public boolean connected;

    public GattCallbackHandler() {
        deviceState = new NotificationSetup();
        protocolState = new CommandWriter();
        notifyState = new WatchProtocolHandler();
        // The app takes the band's camera, music-key (and end-call) and caller-name frames: the
        // handler posts them on the app's event bus, where the phone's handlers (the band
        // service's live data) hear them; its find-phone frame rings and stops the phone.
        notifyState.musicControlCallback = new feature.FeatureCallback() {
        };
        // Camera and caller-name frames share the very same callback object as music control.
        notifyState.cameraCallback = notifyState.musicControlCallback;
        notifyState.callerNameCallback = notifyState.musicControlCallback;
        notifyState.remoteControlCallback = new app.livedata.FindPhoneRemoteCallback();
        connected = false;
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        super.onCharacteristicChanged(bluetoothGatt, bluetoothGattCharacteristic);
        bluetoothGattCharacteristic.getUuid().toString();
        TokenAuthenticator.toHexString(bluetoothGattCharacteristic.getValue());
        WatchProtocolHandler handler = notifyState;
        // Locking the handler keeps frame assembly and dispatch from interleaving when
        // notifications overlap.
        synchronized (handler) {
            byte[] value = bluetoothGattCharacteristic.getValue();
            // A null value is dropped without any listener hearing of it.
            if (value != null) {
                String lowerCase = bluetoothGattCharacteristic.getUuid().toString().toLowerCase();
                // Routing matches substrings of the lower-cased UUID; fee7 and fee8 notifications
                // are ignored, and any UUID not matched here or below goes to the voice-answer or
                // frame path.
                if (lowerCase.contains("fee1")) {
                    if (handler.rawPacketListener != null) {
                        PacketInfo decodeInfo = ImageUtils.decodeInfo(value);
                        handler.rawPacketListener.onPacket(decodeInfo);
                    }
                } else if (lowerCase.contains("2a37")) {
                    // Needs at least two bytes. With four or more, the short built from bytes 3
                    // and 2 must equal 1024; a 2- or 3-byte value passes because the fallback is
                    // also 1024, so a 2-byte notification always reaches onMeasurement.
                    if (!TokenAuthenticator.isNullOrEmpty(value) && value.length >= 2) {
                        byte flags = value[1];
                        if (1024 == (4 <= value.length ? TokenAuthenticator.bytesToShort(value[3], value[2]) : 1024)) {
                            HealthCallback healthCallback = handler.healthCallback;
                            if (healthCallback != null) {
                                healthCallback.onMeasurement();
                            }
                        }
                    }
                } else if (!lowerCase.contains("fee7") && !lowerCase.contains("fee8")) {
                    // Any UUID not matched here is first offered to the comm manager's voice-band
                    // answer check, then to frame assembly.
                    if (lowerCase.contains("2a19")) {
                        if (!TokenAuthenticator.isNullOrEmpty(value)) {
                            BatteryMonitor monitor = BatteryMonitor.Holder.INSTANCE;
                            // Read unsigned, so a raw byte of -1 reports level 255.
                            int level = value[0] & 255;
                            BatteryListener listener = monitor.listener;
                            if (listener != null) {
                                listener.onBatteryLevel(level);
                            }
                        }
                    } else if (handler.frameComplete && !(value.length >= 2 && value[0] == -2 && value[1] == -22)
                            && app.bluetooth.comm.BluetoothCommManager.instance != null
                            && app.bluetooth.comm.BluetoothCommManager.instance.onVoiceBandAnswer(value, bluetoothGattCharacteristic)) {
                        // No frame of the SDK: the band's answer to a request the app wrote to it.
                    } else if (handler.appendFrame(value)) {
                        // Reached when frameComplete is false, the value starts with bytes -2,
                        // -22, no comm manager exists, or it declined the bytes. A frame is
                        // dispatched only when appendFrame returns true.
                        handler.dispatchFrame();
                    }
                }
            }
        }
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int i) {
        super.onCharacteristicRead(bluetoothGatt, bluetoothGattCharacteristic, i);
        bluetoothGattCharacteristic.getUuid().toString();
        TokenAuthenticator.toHexString(bluetoothGattCharacteristic.getValue());
        CommandWriter writer = protocolState;
        Objects.requireNonNull(writer);
        // Every read completion, whatever its UUID or value, calls processNext on the shared
        // command queue before the reply is examined.
        CommandQueue.Holder.INSTANCE.processNext();
        byte[] bytes = bluetoothGattCharacteristic.getValue();
        if (!TokenAuthenticator.isNullOrEmpty(bytes)) {
            String uuid = bluetoothGattCharacteristic.getUuid().toString();
            if (uuid.contains("2a28")) {
                // The version is also stored in a static field; the callback fires at most once
                // per request, since sendAuth clears delivered and this branch sets it.
                String version = ContextDrawables.softwareVersion = new String(bytes);
                SoftwareVersionRequest request = SoftwareVersionRequest.Holder.INSTANCE;
                VersionCallback versionCallback = request.callback;
                if (versionCallback != null && !request.delivered) {
                    request.delivered = true;
                    versionCallback.onVersion(version);
                }
            } else if (uuid.contains("2a19")) {
                BatteryMonitor monitor = BatteryMonitor.Holder.INSTANCE;
                byte level = bytes[0];
                BatteryListener listener = monitor.listener;
                if (listener != null) {
                    listener.onBatteryLevel(level);
                }
            } else if (uuid.contains("fee1")) {
                // Read replies on fee1 go to the CommandWriter's listener, whereas fee1
                // notifications go to the handler's listener.
                if (writer.packetListener != null) {
                    PacketInfo decodeInfo = ImageUtils.decodeInfo(bytes);
                    writer.packetListener.onPacket(decodeInfo);
                }
            } else if (uuid.contains("2a24")) {
                String modelNumber = new String(bytes);
                if (modelNumber.contains("DFU")) {
                    Matcher matcher = Pattern.compile("\\d+").matcher(modelNumber);
                    ArrayList arrayList = new ArrayList();
                    while (matcher.find()) {
                        arrayList.add(Integer.valueOf(matcher.group(0)));
                    }
                    if (!arrayList.isEmpty()) {
                        ((Integer) arrayList.get(0)).intValue();
                    }
                }
            } else if (uuid.contains("2a29")) {
                // Decoded with the platform default charset and handed to the pending manufacturer
                // request.
                String manufacturer = new String(bytes);
                ManufacturerRequest.Holder.INSTANCE.onManufacturer(manufacturer);
            }
        }
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
        super.onConnectionStateChange(bluetoothGatt, status, newState);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // Setup runs 500 ms after the link comes up, while the queue resets below happen at
            // once.
            Scheduler.postDelayed(new GattSetupTask(bluetoothGatt), 500L);
            CommandQueue commandQueue = CommandQueue.Holder.INSTANCE;
            Objects.requireNonNull(commandQueue);
            WriteQueue writeQueue = WriteQueue.getInstance();
            // A new link starts with a zeroed sent count, a connected write queue, and an active
            // command queue whose pending commands from the last link are dropped.
            writeQueue.sentCount = 0;
            writeQueue.connected = true;
            commandQueue.active = true;
            ((LinkedList) commandQueue.store.pending).clear();
            // A new link: no request written before it waits for an answer any more.
            if (app.bluetooth.comm.BluetoothCommManager.instance != null) {
                app.bluetooth.comm.BluetoothCommManager.instance.voiceBandAnswerKeys.clear();
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Status 0 is reported before connected and the MTU listener are cleared; connecting
            // and disconnecting states are ignored.
            dispatchConnectionState(0);
            connected = false;
            sessionListener = null;
        }
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor, int i) {
        super.onDescriptorWrite(bluetoothGatt, bluetoothGattDescriptor, i);
        bluetoothGattDescriptor.getCharacteristic().getUuid().toString();
        TokenAuthenticator.toHexString(bluetoothGattDescriptor.getValue());
        NotificationSetup setup = deviceState;
        // Once setup has completed, each descriptor write just calls processNext, and a write on
        // the battery characteristic tells the battery listener that notifications are on.
        if (setup.completed) {
            CommandQueue.Holder.INSTANCE.processNext();
            if (bluetoothGattDescriptor.getCharacteristic().getUuid().toString().toLowerCase().contains("2a19")) {
                BatteryListener listener = BatteryMonitor.Holder.INSTANCE.listener;
                if (listener != null) {
                    listener.onNotificationsEnabled(true);
                }
            }
            return;
        }
        BluetoothGattCharacteristic characteristic = bluetoothGattDescriptor.getCharacteristic();
        // During setup, the written characteristic leaves the pending list before the next one is
        // enabled, so each descriptor write moves the chain one step.
        List<BluetoothGattCharacteristic> list = setup.pending;
        if (list != null) {
            list.remove(characteristic);
        }
        // When enableNext returns true, setup ends: the link counts as connected, the manufacturer
        // reply is routed to a callback wrapping connectionCallback, command 20 is written, and a
        // command built from 0 is queued.
        if (deviceState.enableNext(bluetoothGatt)) {
            deviceState.completed = true;
            this.connected = true;
            ManufacturerCallback manufacturerCallback = new ManufacturerCallback(this.connectionCallback);
            ManufacturerRequest request = ManufacturerRequest.Holder.INSTANCE;
            request.callback = manufacturerCallback;
            request.delivered = false;
            protocolState.writeCommand((byte) 20);
            byte[] commandBytes = ContextDrawables.buildCommand((byte) 0);
            Command command = new Command(0, commandBytes);
            CommandQueue.Holder.INSTANCE.add(command);
        }
    }

    @Override
    public final void onMtuChanged(BluetoothGatt bluetoothGatt, int mtu, int i) {
        super.onMtuChanged(bluetoothGatt, mtu, i);
        CommandQueue.Holder.INSTANCE.processNext();
        PayloadConfig payloadConfig = PayloadConfig.Holder.INSTANCE;
        // Usable payload: MTU minus the 3-byte ATT header, rounded down to a multiple of 4.
        mtu -= 3;
        // E.g. MTU 185 becomes 182, minus 182 % 4 = 2, giving 180; MTU 247 gives 244; MTU 23 gives
        // 20.
        mtu -= mtu % 4;
        payloadConfig.chunkSize = mtu;
        // A pending MTU listener takes precedence; otherwise a completed setup reports status 2,
        // and an MTU change before setup reports nothing.
        MtuCallback mtuCallback = sessionListener;
        if (mtuCallback != null) {
            mtuCallback.onMtuReady();
        } else if (this.connected) {
            dispatchConnectionState(2);
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        ServiceCache serviceCache = ServiceCache.Holder.INSTANCE;
        boolean success;
        List<BluetoothGattService> services;
        CharacteristicSet charSet;
        services = gatt.getServices();
        success = false;
        if (services != null) {
            charSet = new CharacteristicSet(services);
            serviceCache.characteristics = charSet;
            // Discovery counts as successful only when the notify, write and control
            // characteristics were all found; the set is cached either way.
            if (charSet.notifyCharacteristic != null && charSet.writeCharacteristic != null
                    && charSet.controlCharacteristic != null) {
                success = true;
            }
        }

        if (!success) {
            new StringBuilder();
        }

        if (success) {
            CharacteristicSet cached = serviceCache.characteristics;
            Objects.requireNonNull(cached);
            // Characteristics still waiting for setup
            ArrayList<BluetoothGattCharacteristic> all = new ArrayList<>();
            all.add(cached.controlCharacteristic);
            all.add(cached.notifyCharacteristic);
            all.add(cached.batteryCharacteristic);
            all.add(cached.heartRateCharacteristic);
            all.add(cached.infoCharacteristic);
            // Missing characteristics are dropped
            NotificationSetup setup = this.deviceState;
            // pending and all are the same list, so the null removal below also trims pending; the
            // write characteristic is never in it.
            setup.pending = all;
            all.removeAll(Collections.singleton(null));
            setup.completed = false;

            // Starts the chain with the first pending characteristic; onDescriptorWrite carries it
            // on.
            this.deviceState.enableNext(gatt);
        }
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int i) {
        super.onCharacteristicWrite(bluetoothGatt, bluetoothGattCharacteristic, i);
        bluetoothGattCharacteristic.getUuid().toString();
        TokenAuthenticator.toHexString(bluetoothGattCharacteristic.getValue());
        // Each write completion is reported to the shared WriteQueue.
        WriteQueue.getInstance().onWriteComplete();
    }

    @Override
    public final void onReadRemoteRssi(BluetoothGatt bluetoothGatt, int rssi, int status) {
        super.onReadRemoteRssi(bluetoothGatt, rssi, status);
    }

    /**
     * Status codes used in this class are 0 on disconnect and 2 after an MTU change once setup is
     * done; nothing happens without a listener.
     */
    public final void dispatchConnectionState(int i) {
        ConnectionStatusListener connectionStatusListener = connectionCallback;
        if (connectionStatusListener != null) {
            connectionStatusListener.onConnectionStatusChanged(i);
        }
    }
}
