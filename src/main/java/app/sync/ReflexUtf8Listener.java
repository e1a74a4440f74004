/*
 * Plays three roles: a result listener that stores and prints the user-profile update status, a
 * resumable UTF-8 validator, and a value supplier that reads the sensors Scheduler. checkUtf8
 * packs the bytes of an unfinished multi-byte sequence into its int state, so a buffer can be
 * checked in pieces by passing each returned state into the next call.
 */
package app.sync;

import callbacks.ErrorCallback;
import encoding.Restorable;
import encoding.Traceable;
import encoding.Utf8Fast;
import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;
import app.dashboard.data.DecisionPrefs;
import sensors.Scheduler;
import app.watch.Result;
import app.watch.ResultListener;

public class ReflexUtf8Listener implements ResultListener, Traceable, Restorable, ValueSupplier {
    public static final ReflexUtf8Listener INSTANCE = new ReflexUtf8Listener();

    public ReflexUtf8Listener() {
    }

    @Override
    public void onResult(Result value1) {
        // Both true and false statuses are written to DecisionPrefs; a Success is ignored.
        if (value1 instanceof Result.Status2) {
            DecisionPrefs.INSTANCE.setUserProfileUpdate(((Result.Status2<?>) value1).status);
            String value5 = "User info sync status: " + ((Result.Status2<?>) value1).status;
            System.out.println(value5);

        } else if (value1 instanceof Result.Success) {

        }
    }

    public ReflexUtf8Listener(ErrorCallback callback) {
    }

    /**
     * Continues UTF-8 validation from the given state. Returns 0 when the bytes are valid,
     * -1 when they are malformed, or a non-zero state for an unfinished trailing sequence.
     */
    public int checkUtf8(int i, final byte[] buf, int offset, final int limit) {
        // A non-zero state holds the lead byte in its low byte and any continuation bytes already
        // read above it.
        if (i != 0) {
            if (offset >= limit) return i;
            final int byteState = (byte) i;
            // Bytes are signed. Values below -32 are leads 0xC0 to 0xDF, and below -62 (0xC2)
            // means 0xC0 or 0xC1, which are rejected. Continuation bytes 0x80 to 0xBF read as -128
            // to -65, hence every > -65 test.
            if (byteState < -32) {
                if (byteState < -62) return -1;
                if (buf[offset++] > -65) return -1;
            } else if (byteState < -16) {
                byte byteState2 = (byte) ~(i >> 8);
                if (byteState2 == 0) {
                    byteState2 = buf[offset];
                    offset++;
                    if (offset >= limit) return byteState > -12 || byteState2 > -65 ? -1 : byteState ^ (byteState2 << 8);
                }
                // For lead 0xE0 (-32) the second byte must be at least 0xA0 (-96), and for 0xED
                // (-19) it must be below it; this rejects overlong three-byte forms and
                // surrogates.
                if (byteState2 > -65 || (byteState == -32 && byteState2 < -96) || (byteState == -19 && byteState2 >= -96) || buf[offset++] > -65) return -1;
            } else {
                byte byteState2 = (byte) ~(i >> 8);
                int byteState3 = 0;
                if (byteState2 == 0) {
                    byteState2 = buf[offset];
                    offset++;
                    if (offset >= limit) return byteState > -12 || byteState2 > -65 ? -1 : byteState ^ (byteState2 << 8);
                } else {
                    byteState3 = i >> 16;
                }
                if (byteState3 == 0) {
                    byteState3 = buf[offset];
                    offset++;
                    if (offset >= limit) return byteState > -12 || byteState2 > -65 || byteState3 > -65 ? -1 : byteState ^ (byteState2 << 8) ^ byteState3 << 16;
                }
                // The shift expression is zero only when 0xF0 has a second byte of 0x90 or more,
                // 0xF4 has one below 0x90, or the lead is 0xF1 to 0xF3; leads above 0xF4 always
                // fail.
                if (byteState2 > -65 || (byteState << 28) + (byteState2 + 112) >> 30 != 0 || byteState3 > -65 || buf[offset++] > -65) return -1;
            }
        }
        // Non-negative bytes are single-byte characters, so they are skipped in bulk, and input
        // that is all ASCII returns 0 at once.
        while (offset < limit && buf[offset] >= 0) {
            offset++;
        }
        if (offset >= limit) return 0;
        // Example: with state 0 and bytes 0x41 0xC3, the first byte is skipped and 0xC3 (-61) is
        // last, so -61 is returned. A call with state -61 and byte 0xA9 (-87) then returns 0.
        while (offset < limit) {
            {
                byte byteState2 = buf[offset++];
                if (byteState2 < 0) {
                    if (byteState2 < -32) {
                        if (offset >= limit) return byteState2;
                        if (byteState2 < -62 || buf[offset++] > -65) return -1;
                    } else if (byteState2 < -16) {
                        // A three-byte lead with under two bytes left, or a four-byte lead with
                        // under three left, hands the tail to Utf8Fast.checkUtf8 and returns its
                        // result as is.
                        if (offset >= limit - 1) return Utf8Fast.checkUtf8(buf, offset, limit);
                        if (buf[offset] > -65 || (byteState2 == -32 && buf[offset] < -96) || ((byteState2 == -19 && buf[offset] >= -96) || buf[offset + 1] > -65)) return -1;
                        offset += 2;
                    } else if (offset >= limit - 2) {
                        return Utf8Fast.checkUtf8(buf, offset, limit);
                    } else if (buf[offset] > -65 || (byteState2 << 28) + (buf[offset] + 112) >> 30 != 0 || buf[offset + 1] > -65 ||  buf[offset + 2] > -65) return -1;
                    else offset += 3;
                }
            }
        }
        return 0;
    }

    @Override
    public Object get() {
        ConfigKey<Long> config = ConfigKeys.intKey;

        return Scheduler.INSTANCE.get().value();
    }
}
