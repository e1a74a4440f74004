package app.reflex.ota;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import app.logging.LogEntry;

public final class ScanResultComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((LogEntry) first).timeStamp, ((LogEntry) second).timeStamp);
    }
}
