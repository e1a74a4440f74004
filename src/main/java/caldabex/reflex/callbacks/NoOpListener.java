/*
 * Combines a ResultListener with a gRPC ClientStream implementation that accepts every call
 * without sending, reading or storing anything, so one shared instance can be handed out wherever
 * such a stream or listener is needed. Its only observable outputs are the "noop" insight text, a
 * false readiness flag, empty attributes and the Boolean printed for a successful result.
 */
package caldabex.reflex.callbacks;

import io.grpc.Attributes;
import io.grpc.Compressor;
import io.grpc.Deadline;
import io.grpc.DecompressorRegistry;
import io.grpc.Status;
import io.grpc.internal.ClientStream;
import io.grpc.internal.ClientStreamListener;
import io.grpc.internal.InsightBuilder;

import java.io.InputStream;

import app.watch.Result;
import app.watch.ResultListener;

/**
 * A shared, stateless instance. Every ClientStream method except appendTimeoutInsight does nothing, and isReady() always returns
 * false.
 */
public class NoOpListener implements ResultListener, ClientStream {
    /**
     * The class has no fields, so sharing this one instance carries no state between callers.
     */
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public void request(int i) {
    }

    @Override
    public void setMaxInboundMessageSize(int i) {
    }

    @Override
    public void setMaxOutboundMessageSize(int i) {
    }

    @Override
    public void setCompressor(Compressor value) {
    }

    @Override
    public void setDeadline(Deadline value) {
    }

    @Override
    public void flush() {
    }

    @Override
    public void setAuthority(String str) {
    }

    @Override
    public void halfClose() {
    }

    @Override
    public void cancel(Status value) {
    }

    @Override
    public void setDecompressorRegistry(DecompressorRegistry value) {
    }

    @Override
    public void appendTimeoutInsight(InsightBuilder builder) {
        // The only ClientStream method with an effect: it passes "noop" to the builder.
        builder.append("noop");
    }

    @Override
    public void start(ClientStreamListener listener) {
    }

    @Override
    public void writeMessage(InputStream inputStream) {
    }

    @Override
    public void optimizeForDirectExecutor() {
    }

    @Override
    public void setMessageCompression(boolean enabled) {
    }

    @Override
    public void onResult(Result result) {
        if (result instanceof Result.Success) {
            // Reads the success value as a Boolean; a null value throws NullPointerException when
            // unboxed and any other type throws ClassCastException.
            boolean value = (Boolean) ((Result.Success) result).value;
            System.out.println(value);
        } else {
            boolean failed = result instanceof Result.Status2;
        }
    }

    @Override
    public boolean isReady() {
        // Callers that check readiness before writing always see this stream as not ready.
        return false;
    }

    @Override
    public void setFullStreamDecompression(boolean enabled) {
    }

    @Override
    public Attributes getAttributes() {
        // Returns the shared empty attribute set rather than null, so callers can read attributes
        // without a null check.
        return Attributes.EMPTY;
    }
}
