package app.ble;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

public final class SettingWriteRequest extends j_2 implements a_2 {

	public final byte[] payload;
	public final TwoByteResponseHandler handler;

	@Override
	public Object d() {
		return new TaskPackage(new g_2("", ""), true, this.payload, this.handler.key);
	}

	public SettingWriteRequest(byte[] bArr, TwoByteResponseHandler twoByteResponseHandler) {
		super(0);
		this.payload = bArr;
		this.handler = twoByteResponseHandler;
	}
}
