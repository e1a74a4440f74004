package app.ble;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

public final class QueryRequest extends j_2 implements a_2 {

	public final ModeResponseHandler handler;

	public QueryRequest(ModeResponseHandler modeResponseHandler) {
		super(0);
		this.handler = modeResponseHandler;
	}

	@Override
	public Object d() {
		return new TaskPackage(new g_2("", ""), true, new byte[]{}, handler.key);
	}
}
