/*
 * Zero-argument function that packs the given payload into a TaskPackage flagged true, tagged with
 * the key of the SingleByteResponseHandler whose parse decodes byte 3 of a reply.
 */
package app.ble;

import kotlin.jvm.functions.Function0;
import app.watch.TaskPackage;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class DeviceInfoWriteRequest extends Lambda implements Function0 {

	public final byte[] payload;
	public final SingleByteResponseHandler handler;

	public DeviceInfoWriteRequest(byte[] bArr, SingleByteResponseHandler singleByteResponseHandler) {
		super(0);
		this.payload = bArr;
		this.handler = singleByteResponseHandler;
	}

	@Override
	public Object invoke() {
		return new TaskPackage(new Pair("", ""), true, payload, handler.key);
	}
}
