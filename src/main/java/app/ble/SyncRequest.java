package app.ble;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

public final class SyncRequest extends j_2 implements a_2 {

	public final WatchfaceResponseHandler handler;

	@Override
	public Object d() {
		return new TaskPackage(new g_2("", ""), true, new byte[]{}, this.handler.uuid);
	}

	public SyncRequest(WatchfaceResponseHandler watchfaceResponseHandler) {
		super(0);
		this.handler = watchfaceResponseHandler;
	}
}
