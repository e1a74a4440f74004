package app.ble;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

public final class RecordWriteRequest extends j_2 implements a_2 {

	public final byte[] payload;
	public final ResultHandler handler;

	public RecordWriteRequest(byte[] bArr, ResultHandler resultHandler) {
		super(0);
		this.payload = bArr;
		this.handler = resultHandler;
	}

	@Override
	public Object d() {
		return new TaskPackage(new g_2("", ""), true, payload, handler.key);
	}
}
