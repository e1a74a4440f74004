/*
 * Wraps the stored payload in a new TaskPackage on each invoke with a null key, so, unlike the
 * other request tasks, it carries no parser's UUID.
 */
package app.response;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.watch.TaskPackage;
import kotlin.Pair;

public final class EmptyRequestTask extends Lambda implements Function0 {

    public final byte[] payload;

    public EmptyRequestTask(byte[] bArr) {
        super(0);
        this.payload = bArr;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, this.payload, null);
    }
}
