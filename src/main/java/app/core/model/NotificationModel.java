/*
 * An immutable notification packet holding raw bytes, an index, an app code and four texts. The
 * eight-argument constructor reads a bitmask: each listed set bit in flags replaces one argument
 * with an empty value before the non-null checks run. The three-argument constructor uses this to
 * blank all four texts. toString, hashCode and equals cover all seven fields.
 */
package app.core.model;

import java.util.Arrays;

import app.sync2.StringBuilderUtils;
import app.util.Builders;
import hash.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationModel {
    public final byte[] data;
    public final int index;
    public final int app;
    public final String title;
    public final String message;
    public final String firmwareVersion;
    public final String processor;

    /** A packet of a notification with no texts (title, message, firmware version and processor empty). */
    public NotificationModel(byte[] data, int index, int app) {
        // 8 | 16 | 32 | 64 is 120. Bits 1 and 2 stay clear, so data and index keep the caller's
        // values, while title, message, firmwareVersion and processor all become empty strings.
        this(data, index, app, null, null, null, null, 8 | 16 | 32 | 64);
    }

    // Set bits in flags replace the matching arguments with their defaults.
    public NotificationModel(byte[] data, int index, int app, String title, String message, String firmwareVersion, String processor, int flags) {
        // Bit 1 replaces data with an empty array and bit 2 sets index to 0. No bit touches app,
        // so app is always kept as passed.
        if ((flags & 1) != 0) {
            data = new byte[0];
        }
        if ((flags & 2) != 0) {
            index = 0;
        }
        if ((flags & 8) != 0) {
            title = "";
        }
        if ((flags & 16) != 0) {
            message = "";
        }
        if ((flags & 32) != 0) {
            firmwareVersion = "";
        }
        // The defaults must be applied before these checks. A null title is accepted when bit 8 is
        // set, but it throws here when bit 8 is clear; the same holds for data, message and
        // firmwareVersion with their bits.
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(firmwareVersion, "firmwareVersion");
        // processor is the only string not passed to Intrinsics.checkNotNullParameter, so it may stay null when bit 64 is
        // clear.
        String proc = (flags & 64) != 0 ? "" : processor;

        this.data = data;
        this.index = index;
        this.app = app;
        this.title = title;
        this.message = message;
        this.firmwareVersion = firmwareVersion;
        this.processor = proc;
    }

    public String toString() {
        // The byte array is written element by element through Arrays.toString. The builder,
        // processor and ')' are then handed to StringBuilderUtils.appendThenBuild for the final
        // text.
        StringBuilder s = Builders.newBuilder("CoreNotificationModel(data=")
                .append(Arrays.toString(this.data)).append(", index=").append(this.index)
                .append(", app=").append(this.app).append(", title=").append(this.title)
                .append(", message=").append(this.message).append(", firmwareVersion=")
                .append(this.firmwareVersion).append(", processor=");
        return StringBuilderUtils.appendThenBuild(s, this.processor, ')');
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the byte contents. The three strings are then passed in order to
        // HashUtils.mix together with the running value and 31, and processor is added last, with
        // a null processor adding 0.
        int i = ((Arrays.hashCode(this.data) * 31 + this.index) * 31 + this.app) * 31;
        i = HashUtils.mix(this.title, i, 31);
        i = HashUtils.mix(this.message, i, 31);
        i = HashUtils.mix(this.firmwareVersion, i, 31);
        return i + (this.processor != null ? this.processor.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NotificationModel)) return false;
        NotificationModel m = (NotificationModel) o;
        return Intrinsics.areEqual(this.data, m.data) &&
                this.index == m.index &&
                this.app == m.app &&
                Intrinsics.areEqual(this.title, m.title) &&
                Intrinsics.areEqual(this.message, m.message) &&
                Intrinsics.areEqual(this.firmwareVersion, m.firmwareVersion) &&
                Intrinsics.areEqual(this.processor, m.processor);
    }
}
