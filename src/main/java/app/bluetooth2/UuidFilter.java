package app.bluetooth2;

import java.util.ArrayList;

/**
 * The characteristic UUIDs (as strings) that are never offered for notifications when a band's
 * services are found (CallbackTask's service branch skips them); none are listed by default.
 */
public final class UuidFilter {
    public static final ArrayList<String> ignoredUuids = new ArrayList<>();
}
