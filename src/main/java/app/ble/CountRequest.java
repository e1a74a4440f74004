package app.ble;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

public final class CountRequest extends j_2 implements a_2 {

	public final VersionResponseHandler handler;

	public CountRequest(VersionResponseHandler versionResponseHandler) {
		super(0);
		this.handler = versionResponseHandler;
	}

	@Override
	public Object d() {
		return new TaskPackage(new g_2("", ""), true, new byte[]{0, 6}, handler.key);
	}
}
