package app.ble;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

public final class DeviceInfoWriteRequest extends j_2 implements a_2 {

	public final byte[] payload;
	public final SingleByteResponseHandler handler;

	public DeviceInfoWriteRequest(byte[] bArr, SingleByteResponseHandler singleByteResponseHandler) {
		super(0);
		this.payload = bArr;
		this.handler = singleByteResponseHandler;
	}

	@Override
	public Object d() {
		return new TaskPackage(new g_2("", ""), true, payload, handler.key);
	}
}
