/*
 * Zero-argument function whose invoke yields a TaskPackage flagged true, carrying its payload and
 * the uuid field of the HandshakeResponseHandler passed in at construction.
 */
package app.ble;

import kotlin.jvm.functions.Function0;
import app.watch.TaskPackage;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class ScheduleWriteRequest extends Lambda implements Function0 {

	public final byte[] payload;
	public final HandshakeResponseHandler handler;

	@Override
	public Object invoke() {
		return new TaskPackage(new Pair("", ""), true, this.payload, this.handler.uuid);
	}

	public ScheduleWriteRequest(byte[] bArr, HandshakeResponseHandler handshakeResponseHandler) {
		super(0);
		this.payload = bArr;
		this.handler = handshakeResponseHandler;
	}
}
