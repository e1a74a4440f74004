/*
 * Forwards each DFU library log event to the app logger and to standard output as "Log: <address>,
 * <message> [<level>]". The class holds no state, so the single shared INSTANCE can serve every
 * place that needs a DfuLogListener.
 */
package app.reflex.ota;

import app.logging.Logger2;

import no.nordicsemi.android.dfu.DfuLogListener;

import runtime.ConcatHelper;

public final class DfuLogger implements DfuLogListener {
    public static final DfuLogger INSTANCE = new DfuLogger();

    @Override
    public final void onLogEvent(String deviceAddress, int level, String message) {
        Logger2.d(ConcatHelper.builderOf("Log: ", deviceAddress, ", ", message, " [").append(level).append(']').toString());
        StringBuilder sb = new StringBuilder();
        sb.append("Log: ");
        sb.append(deviceAddress);
        sb.append(", ");
        sb.append(message);
        sb.append(" [");
        sb.append(level);
        sb.append(']');
        String sb2 = sb.toString();
        System.out.println(sb2);
        Logger2.d("Log: " + deviceAddress + ", " + message + " [" + level + ']');
    }
}
