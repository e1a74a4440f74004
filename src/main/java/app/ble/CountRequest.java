/*
 * Zero-argument function whose invoke builds a TaskPackage flagged true with the fixed two-byte
 * payload {0, 6}, keyed by its VersionResponseHandler.
 */
package app.ble;

import kotlin.jvm.functions.Function0;
import app.watch.TaskPackage;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class CountRequest extends Lambda implements Function0 {

	public final VersionResponseHandler handler;

	public CountRequest(VersionResponseHandler versionResponseHandler) {
		super(0);
		this.handler = versionResponseHandler;
	}

	@Override
	public Object invoke() {
		return new TaskPackage(new Pair("", ""), true, new byte[]{0, 6}, handler.key);
	}
}
