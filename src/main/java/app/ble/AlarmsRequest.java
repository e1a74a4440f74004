package app.ble;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

public final class AlarmsRequest extends j_2 implements a_2 {

	public final AlarmListHandler handler;

	@Override
	public Object d() {
		return new TaskPackage(
			new g_2("", ""),
			true,
			new byte[]{},
			handler.key
		);
	}

	public AlarmsRequest(AlarmListHandler handler) {
		super(0);
		this.handler = handler;
	}
}
