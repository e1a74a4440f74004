/*
 * Zero-argument function that builds an empty-payload TaskPackage flagged true, carrying the key
 * that its ModeResponseHandler also returns from getKey.
 */
package app.ble;

import kotlin.jvm.functions.Function0;
import app.watch.TaskPackage;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class QueryRequest extends Lambda implements Function0 {

	public final ModeResponseHandler handler;

	public QueryRequest(ModeResponseHandler modeResponseHandler) {
		super(0);
		this.handler = modeResponseHandler;
	}

	@Override
	public Object invoke() {
		return new TaskPackage(new Pair("", ""), true, new byte[]{}, handler.key);
	}
}
