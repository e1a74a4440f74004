/*
 * Relays a chunk acknowledgement back to its FileTransferSender: a Status2 result triggers the
 * next chunk, and any other result does nothing.
 */
package app.media;

import app.watch.Result;
import app.watch.ResultListener;

public final class ChunkAckListener implements ResultListener<Boolean> {
    public final FileTransferSender sender;

    public ChunkAckListener(FileTransferSender sender) {
        this.sender = sender;
    }

    @Override
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Status2) {
            sender.sendNextChunk();
        }
    }
}
