/*
 * Each invoke builds a TaskPackage with an empty payload and a true flag, keyed with the key field
 * of the given MultiSportDataCollector as it stands at that moment.
 */
package device.protocol;

import app.watch.TaskPackage;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SourceTask extends Lambda implements Function0 {

    public final MultiSportDataCollector source;

    public SourceTask(MultiSportDataCollector multiSportDataCollector) {
        super(0);
        this.source = multiSportDataCollector;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, new byte[0], this.source.key);
    }
}
