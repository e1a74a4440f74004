/*
 * A zero-argument Kotlin function that builds a TaskPackage with an empty payload, carrying the
 * same UUID that its AlarmListHandler returns from getKey.
 */
package app.ble;

import kotlin.jvm.functions.Function0;
import app.watch.TaskPackage;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class AlarmsRequest extends Lambda implements Function0 {

	public final AlarmListHandler handler;

	@Override
	public Object invoke() {
		return new TaskPackage(
			new Pair("", ""),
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
