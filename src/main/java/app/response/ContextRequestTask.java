/*
 * Kotlin no-argument lambda that, on each invoke, wraps the stored payload with the
 * ContextCallback's UUID in a new TaskPackage.
 */
package app.response;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.watch.TaskPackage;
import kotlin.Pair;

public final class ContextRequestTask extends Lambda implements Function0 {

    public final byte[] payload;

    public final ContextCallback config;

    public ContextRequestTask(byte[] bArr, ContextCallback contextCallback) {
        super(0);
        this.payload = bArr;
        this.config = contextCallback;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, this.payload, this.config.key);
    }
}
