/*
 * Zero-argument function that packages its payload into a TaskPackage flagged true, tagged with
 * the key of the ResultHandler given at construction, the same UUID that handler's getKey returns.
 */
package app.ble;

import kotlin.jvm.functions.Function0;
import app.watch.TaskPackage;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class RecordWriteRequest extends Lambda implements Function0 {

	public final byte[] payload;
	public final ResultHandler handler;

	public RecordWriteRequest(byte[] bArr, ResultHandler resultHandler) {
		super(0);
		this.payload = bArr;
		this.handler = resultHandler;
	}

	@Override
	public Object invoke() {
		return new TaskPackage(new Pair("", ""), true, payload, handler.key);
	}
}
