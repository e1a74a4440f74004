package app.events;

import java.util.LinkedHashMap;
import java.util.Map;

/** One ML Kit log event: its name and the fields filled in as it is sent. */
public final class ResultSink {
    public final String eventName;
    public final Map<String, String> fields = new LinkedHashMap<>();

    public ResultSink(String eventName) {
        this.eventName = eventName;
    }

    public ResultSink put(String key, String value) {
        fields.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return eventName + fields;
    }
}
