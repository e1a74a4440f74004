package abt;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * One A/B-testing experiment the user takes part in: its id, the variant, the event that starts
 * it, when it started, how long it waits for that event and how long it stays active. Its map form
 * (getParams) is what AbtService keeps; fromMap reads it back.
 */
public final class Experiment {
    /** The keys every experiment map must hold. */
    public static final String[] KEYS = {"experimentId", "experimentStartTime", "timeToLiveMillis", "triggerTimeoutMillis", "variantId"};

    public final String experimentId;
    public final String variantId;
    public final String triggerEvent;
    public final Date startTime;
    public final long triggerTimeoutMillis;
    public final long timeToLiveMillis;

    public Experiment(String experimentId, String variantId, String triggerEvent, Date startTime, long triggerTimeoutMillis, long timeToLiveMillis) {
        this.experimentId = experimentId;
        this.variantId = variantId;
        this.triggerEvent = triggerEvent;
        this.startTime = startTime;
        this.triggerTimeoutMillis = triggerTimeoutMillis;
        this.timeToLiveMillis = timeToLiveMillis;
    }

    /** The experiment as a map of strings, triggerEvent included (a HashMap, so keys can be removed). */
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("experimentId", experimentId);
        params.put("variantId", variantId);
        params.put("triggerEvent", triggerEvent);
        params.put("experimentStartTime", String.valueOf(startTime.getTime()));
        params.put("triggerTimeoutMillis", String.valueOf(triggerTimeoutMillis));
        params.put("timeToLiveMillis", String.valueOf(timeToLiveMillis));
        return params;
    }

    /** Throws when a required key is missing. */
    public static void validate(Map<String, String> params) throws ExperimentException {
        for (String key : KEYS) {
            if (!params.containsKey(key)) {
                throw new ExperimentException("The experiment is missing the key " + key + ".");
            }
        }
    }

    /** The experiment a map holds; a missing triggerEvent reads as none. */
    public static Experiment fromMap(Map<String, String> params) throws ExperimentException {
        validate(params);
        try {
            return new Experiment(params.get("experimentId"), params.get("variantId"), params.get("triggerEvent"),
                    new Date(Long.parseLong(params.get("experimentStartTime"))),
                    Long.parseLong(params.get("triggerTimeoutMillis")), Long.parseLong(params.get("timeToLiveMillis")));
        } catch (NumberFormatException e) {
            throw new ExperimentException("Could not read the experiment's times: " + e.getMessage());
        }
    }
}
