/*
 * Zero-argument function that wraps the payload in a TaskPackage flagged false, with a null key in
 * place of a handler's UUID.
 */
package app.ble;

import kotlin.jvm.functions.Function0;
import app.watch.TaskPackage;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class RawWriteRequest extends Lambda implements Function0 {

	public final byte[] payload;

	public RawWriteRequest(byte[] bArr) {
		super(0);
		this.payload = bArr;
	}

	@Override
	public Object invoke() {
		return new TaskPackage(new Pair("", ""), false, payload, null);
	}
}
