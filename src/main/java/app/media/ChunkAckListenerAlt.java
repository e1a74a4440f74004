/*
 * Passed with the file-type command in sendNextFile; a Status2 reply to it starts the chunk loop
 * through sendNextChunk, and other results are ignored.
 */
package app.media;

import app.watch.Result;
import app.watch.ResultListener;

public final class ChunkAckListenerAlt implements ResultListener<Boolean> {
    public final FileTransferSender sender;

    public ChunkAckListenerAlt(FileTransferSender sender) {
        this.sender = sender;
              }

    @Override
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Status2) {
            sender.sendNextChunk();
        }
    }
}
