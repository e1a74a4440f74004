package app.ble;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

public final class ScheduleWriteRequest extends j_2 implements a_2 {

	public final byte[] payload;
	public final HandshakeResponseHandler handler;

	@Override
	public Object d() {
		return new TaskPackage(new g_2("", ""), true, this.payload, this.handler.uuid);
	}

	public ScheduleWriteRequest(byte[] bArr, HandshakeResponseHandler handshakeResponseHandler) {
		super(0);
		this.payload = bArr;
		this.handler = handshakeResponseHandler;
	}
}
