/*
 * Zero-argument function returning a TaskPackage flagged true with an empty payload, keyed by the
 * uuid field of its WatchfaceResponseHandler.
 */
package app.ble;

import kotlin.jvm.functions.Function0;
import app.watch.TaskPackage;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class EmptyQueryRequest extends Lambda implements Function0 {

	public final WatchfaceResponseHandler handler;

	@Override
	public Object invoke() {
		return new TaskPackage(new Pair("", ""), true, new byte[]{}, handler.uuid);
	}

	public EmptyQueryRequest(WatchfaceResponseHandler watchfaceResponseHandler) {
		super(0);
		handler = watchfaceResponseHandler;
	}
}
