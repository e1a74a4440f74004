/*
 * Zero-argument function that builds a TaskPackage from its payload and BooleanResultHandler key;
 * it passes false as the flag where most sibling requests pass true.
 */
package app.ble;

import kotlin.jvm.functions.Function0;
import app.watch.TaskPackage;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class DisableWriteRequest extends Lambda implements Function0 {

	public final byte[] payload;
	public final BooleanResultHandler handler;

	public DisableWriteRequest(byte[] bArr, BooleanResultHandler booleanResultHandler) {
		super(0);
		this.payload = bArr;
		this.handler = booleanResultHandler;
	}

	@Override
	public Object invoke() {
		return new TaskPackage(new Pair("", ""), false, payload, handler.key);
	}
}
