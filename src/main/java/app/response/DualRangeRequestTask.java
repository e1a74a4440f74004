package app.response;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.watch.TaskPackage;
import kotlin.Pair;

/**
 * The read of the heart rate history's date range on the basic bands; the band's answer is matched
 * to the DualRangeParser by its key.
 */
public final class DualRangeRequestTask extends Lambda implements Function0 {

    public final DualRangeParser config;

    public DualRangeRequestTask(DualRangeParser dualRangeParser) {
        super(0);
        this.config = dualRangeParser;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, new byte[0], this.config.key);
    }
}
