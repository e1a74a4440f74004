package app.barcode2;

import app.events.ResultSink;

/** What a barcode log event is made from. */
public interface BarcodeSource {
    ResultSink createEvent();
}
