package app.ble;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

public final class DisableWriteRequest extends j_2 implements a_2 {

	public final byte[] payload;
	public final BooleanResultHandler handler;

	public DisableWriteRequest(byte[] bArr, BooleanResultHandler booleanResultHandler) {
		super(0);
		this.payload = bArr;
		this.handler = booleanResultHandler;
	}

	@Override
	public Object d() {
		return new TaskPackage(new g_2("", ""), false, payload, handler.key);
	}
}
