/*
 * Sends the play state from a MusicInfo to the watch and reports through a Boolean DataCallback,
 * skipping the send when that state matches the last one recorded. The last sent state lives in
 * the pending field of the shared BleCommandManager. execute compares against it and writes it
 * only after a packet goes out, and onTimeout clears it to null. A skipped or null request
 * completes at once with TRUE; a sent one completes with TRUE on status 128 or with FALSE when the
 * timer expires.
 */
package ble.command;

import java.util.Objects;
import java.util.UUID;

import session.ActiveRequest;
import ble.CommandListener;
import app.dispatch.TimedCommand;
import protocol.CommandStatus;
import features.CalendarDefaults;
import app.logging.Logger2;
import app.core.model.MusicInfo;

public final class MusicControlCommand extends TimedCommand implements Command {
    public DataCallback<Boolean> callback;
    public final UUID uuid = UUID.randomUUID();

    public UUID getUuid() {
        return this.uuid;
    }

    /**
     * Null music skips sending and reports TRUE at once, since the condition in execute requires a
     * non-null value.
     */
    public MusicInfo music;
    public final CommandListener listener = new CommandListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onProgress(int percentage) {
        }

        @Override
        public void onPacket(boolean isSent, int statusCode, byte[] data) {
        }

        @Override
        public void onStatusChanged(int power, int charging, int dnd, CommandStatus commandStatus) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onServiceReady() {
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onResult(boolean isOk, int statusCode) {
            Logger2.log("WCMusicControlCommand: , Result =" + isOk + ", Status= " + statusCode, null, 6);
            if (statusCode == 128) {
                MusicControlCommand.this.release();
                MusicControlCommand.this.callback.onData(new CommandResult.Success<>(Boolean.TRUE));
                BleCommandManager manager = BleCommandManager.instance;
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                manager.removeRequest(MusicControlCommand.this.getUuid());
            }
        }

    };

    @Override
    public void execute() {
        this.start();
        String message = "Watch CURV music command " + this.music;

        Logger2.log(message, null, 6);
        BleCommandManager.Holder holder = BleCommandManager.holder;
        Boolean pending = holder.getManager().pending;
        MusicInfo currentMusic = this.music;
        // Only send when the play state differs from the last one sent
        if (!Objects.equals(pending, currentMusic != null ? Boolean.valueOf(currentMusic.isPlaying) : null) && this.music != null) {
            holder.getManager().registerCallback(this.getUuid(), this.listener);
            ActiveRequest commandSender = holder.getManager().sessionHelper;
            boolean sent = false;
            if (commandSender != null) {
                MusicInfo playingMusic = this.music;
                // The third packet byte is 1 when playing and 2 otherwise.
                int action = playingMusic != null && playingMusic.isPlaying ? 1 : 2;

                // Without feature 1 on the session's context nothing is sent and pending stays as
                // it was, leaving the timer to deliver FALSE.
                if (CalendarDefaults.hasFeature(commandSender.context, 1)) {
                    byte[] command = new byte[]{(byte)-47, (byte)12, (byte)(action & 255)};
                    commandSender.sendPacket(command);
                    sent = true;
                }
            }

            BleCommandManager manager = holder.getManager();
            MusicInfo sentMusic = this.music;
            // The state is recorded only when a packet went out, so the same state is skipped
            // next time.
            if (sent) {
                manager.pending = sentMusic != null ? Boolean.valueOf(sentMusic.isPlaying) : null;
            }
        } else {
            // Releases the timer started above even though no listener was registered on this
            // path, then reports TRUE.
            this.release();
            this.callback.onData(new CommandResult.Success<>(Boolean.TRUE));
            holder.getManager().removeRequest(this.getUuid());
        }
    }

    public MusicControlCommand(DataCallback<Boolean> callback) {
        super(5000L, 1);
        this.callback = callback;
    }

    @Override
    public void onTimeout() {
        Logger2.log("WCMusicControlCommand: , App Time out triggered", null, 6);
        this.release();
        // A timeout is reported as a Success wrapping FALSE rather than through Callbacks.deliver.
        this.callback.onData(new CommandResult.Success<>(Boolean.FALSE));
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        // Clearing pending makes the next command send whatever its state is, so a repeated play
        // request after a lost reply is no longer skipped.
        manager.pending = null;
        manager.removeRequest(this.getUuid());
    }

    public void release() {
        this.stop();
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.unregisterCallbacks(this.getUuid());
    }

}
