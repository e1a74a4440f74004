package transfer;

import annotation.AnnotationBuilder;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: hands a reply body to the listener waiting for it.
 */
public class ResponseDispatcher {
    /** Told a reply body. */
    public interface Listener {
        void onResponse(byte[] body);
    }

    public Listener listener;

    public void dispatch(AnnotationBuilder reply) {
        Listener current = listener;
        if (current != null) {
            current.onResponse(reply.body);
        }
    }
}
