/*
 * Zero-argument function producing a TaskPackage flagged true that carries the given payload and
 * the AlarmListAckHandler's key, the same UUID that handler's getKey returns.
 */
package app.ble;

import kotlin.jvm.functions.Function0;
import app.watch.TaskPackage;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class ConfigWriteRequest extends Lambda implements Function0 {

	public final byte[] payload;
	public final AlarmListAckHandler handler;

	@Override
	public Object invoke() {
		return new TaskPackage(new Pair("", ""), true, payload, handler.key);
	}

	public ConfigWriteRequest(byte[] bArr, AlarmListAckHandler alarmListAckHandler) {
		super(0);
		this.payload = bArr;
		this.handler = alarmListAckHandler;
	}
}
