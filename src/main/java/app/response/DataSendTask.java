/*
 * A zero-argument Kotlin function that, when invoked, wraps the bytes held in a shared reference
 * into a TaskPackage tagged with the owning ResultParser's key.
 */
package app.response;

import app.watch.TaskPackage;

public final class DataSendTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.internal.Ref.ObjectRef<byte[]> data;
    public final ResultParser owner;

    public DataSendTask(kotlin.jvm.internal.Ref.ObjectRef<byte[]> dataRef, ResultParser resultParser) {
        super(0);
        this.data = dataRef;
        this.owner = resultParser;
    }

    @Override
    public final Object invoke() {
        // The array is read from the reference at invoke time, so a value stored into it after
        // construction is the one that gets packaged.
        return new TaskPackage(new kotlin.Pair<>("", ""), true, this.data.element, this.owner.getKey());
    }
}
