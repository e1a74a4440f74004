package annotation;

import java.util.Date;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: a value the band reports: a timed value, or a reply body handed to a response handler.
 */
public final class AnnotationBuilder {
    public final Date date;
    public final int value;
    public final byte[] body;

    public AnnotationBuilder(Date date, int value) {
        this.date = date;
        this.value = value;
        this.body = null;
    }

    public AnnotationBuilder(byte[] body) {
        this.date = null;
        this.value = 0;
        this.body = body;
    }
}
