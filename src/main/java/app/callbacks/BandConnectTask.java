/*
 * Runnable that starts a connection to a band identified by a MAC address and a product code. When
 * run, it rejects a null value for either string with Kotlin's parameter check, writes a "BINDING
 * connect band" log entry, and hands both values to AppHelpersKt.connectToBand. The task returns
 * nothing, so callers get no outcome of the connection from it.
 */
package app.callbacks;

import app.logging.Logger2;
import app.sync2.AppHelpersKt;

import kotlin.jvm.internal.Intrinsics;

public final class BandConnectTask implements Runnable {
    public final int type;
    public final String macAddress;
    public final String productCode;

    public BandConnectTask(String macAddress, String productCode, int type) {
        this.type = type;
        this.macAddress = macAddress;
        this.productCode = productCode;
    }

    @Override
    public final void run() {
        // The case 0 branch and the default branch do the same checks, log and call, so the type
        // value does not change what happens here.
        switch (type) {
            case 0: {
                String mac = macAddress;
                String product = productCode;
                Intrinsics.checkNotNullParameter(mac, "$macAddress");
                Intrinsics.checkNotNullParameter(product, "$productCode");
                Logger2.log("BINDING connect band", null, 6);
                AppHelpersKt.connectToBand(mac, product);
                return;
            }
            default: {
                String mac = macAddress;
                String product = productCode;
                Intrinsics.checkNotNullParameter(mac, "$macAddress");
                Intrinsics.checkNotNullParameter(product, "$productCode");
                Logger2.log("BINDING connect band", null, 6);
                AppHelpersKt.connectToBand(mac, product);
                return;
            }
        }
    }
}
