/*
 * Pushes the current music state to the connected device in up to three writes: a type-123 packet
 * with the playing flag, then the title and the artist, each through AppUtils.encodeTruncated with
 * tags 0 and 1. Each write fetches the manager's sender again and is skipped when there is none. A
 * short-delay DispatchRunnable is posted at the end regardless.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import app.core.model.MusicInfo;
import app.ui.callbacks.DispatchRunnable;
import app.util.AppUtils;
import app.bluetooth.MessageSender;
import app.response.ParcelUtils;
import transport.CommandSender;
import android.text.TextUtils;

import java.util.Objects;
import java.util.UUID;

public final class MusicInfoCommand implements DafitCommand {

    public DataCallback<Boolean> callback;

    public MusicInfo musicInfo;

    public final UUID uuid;

    public MusicInfoCommand(DataCallback<Boolean> dataCallback) {
        uuid = UUID.randomUUID();
        callback = dataCallback;
    }

    @Override
    public void execute() {
        DafitManager dafitManager = DafitManager.INSTANCE;
        Objects.requireNonNull(dafitManager, "Dafit communication manager is not initialized.");
        CommandSender commandSender = dafitManager.getSender();
        // musicInfo must be set before execute, because the title check below reads it without a
        // null check even when no sender exists.
        if (commandSender != null) {
            MusicInfo musicInfo = this.musicInfo;
            ((MessageSender) commandSender).writeBytes(
                ParcelUtils.buildPacket(123, new byte[] { musicInfo.isPlaying ? (byte) 1 : (byte) 0 })
            );
        }
        MusicInfo musicInfo3 = this.musicInfo;
        // TextUtils.isEmpty is true for null as well, so a missing title or artist just skips that
        // write.
        if (!TextUtils.isEmpty(musicInfo3.musicTitle)) {
            DafitManager dafitManager2 = DafitManager.INSTANCE;
            Objects.requireNonNull(dafitManager2, "Dafit communication manager is not initialized.");
            CommandSender commandSender2 = dafitManager2.getSender();
            if (commandSender2 != null) {
                ((MessageSender) commandSender2).writeBytes(AppUtils.encodeTruncated((byte) 0, this.musicInfo.musicTitle));
            }
        }
        MusicInfo musicInfo4 = this.musicInfo;
        if (!TextUtils.isEmpty(musicInfo4.musicArtist)) {
            DafitManager dafitManager3 = DafitManager.INSTANCE;
            Objects.requireNonNull(dafitManager3, "Dafit communication manager is not initialized.");
            CommandSender commandSender3 = dafitManager3.getSender();
            if (commandSender3 != null) {
                ((MessageSender) commandSender3).writeBytes(
                    AppUtils.encodeTruncated((byte) 1, this.musicInfo.musicArtist)
                );
            }
        }
        // The follow-up runs 10 ms later on the main looper, after all writes have been handed to
        // the sender.
        new Handler(Looper.getMainLooper()).postDelayed(
            new DispatchRunnable(this, 18),
            10L
        );
    }
}
