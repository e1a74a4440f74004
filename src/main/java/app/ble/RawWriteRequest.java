package app.ble;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

public final class RawWriteRequest extends j_2 implements a_2 {

	public final byte[] payload;

	public RawWriteRequest(byte[] bArr) {
		super(0);
		this.payload = bArr;
	}

	@Override
	public Object d() {
		return new TaskPackage(new g_2("", ""), false, payload, null);
	}
}
