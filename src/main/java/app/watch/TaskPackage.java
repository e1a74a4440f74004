/*
 * Describes one characteristic write: a string pair naming the write target, whether the reply
 * arrives by notification, the payload bytes and a UUID key. getPairKey turns the write pair into
 * a text key, and equals and hashCode cover all five fields.
 */
package app.watch;

import kotlin.jvm.internal.Intrinsics;

import app.util.Builders;

import java.util.Arrays;
import java.util.UUID;

import kotlin.Pair;

public final class TaskPackage {

    public final Pair<String, String> write;

    public final Pair<String, String> read;

    public final boolean responseWillNotify;

    public final byte[] data;

    public final UUID key;

    /**
     * Joins the write pair with '|'; e.g. ("a","b") gives "a|b", and a null pair gives "null|null"
     * because StringBuilder appends null as that text.
     */
    public final String getPairKey() {
        StringBuilder builder = new StringBuilder();
        Pair<String, String> pair = this.write;
        StringBuilder keyBuilder = builder.append(pair != null ? pair.getFirst() : null).append('|');
        Pair<String, String> pair2 = this.write;
        return keyBuilder.append(pair2 != null ? pair2.getSecond() : null).toString();
    }
    public String toString() {
        return Builders.newBuilder("TaskPackage(write=").append(this.write).append(", read=").append(this.read).append(", responseWillNotify=").append(this.responseWillNotify).append(", data=").append(Arrays.toString(this.data)).append(", key=").append(this.key).append(')').toString();
    }
    /**
     * read is always null from this constructor; only the write pair is taken.
     */
    public TaskPackage(Pair pair, boolean z, byte[] bArr, UUID uuid) {
        this.write = pair;
        this.read = null;
        this.responseWillNotify = z;
        this.data = bArr;
        this.key = uuid;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskPackage)) {
            return false;
        }
        TaskPackage other = (TaskPackage) obj;
        if (!Intrinsics.areEqual(this.write, other.write)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.read, other.read)) {
            return false;
        }
        if (this.responseWillNotify != other.responseWillNotify) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, other.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, other.key)) {
            return false;
        }
        return true;
    }

    /**
     * Folds each field in with a multiplier of 31, with nulls counting as 0; data is hashed by
     * content through Arrays.hashCode.
     */
    public int hashCode() {
        Pair<String, String> pair = this.write;
        int i = 0;
        int hashCode = (pair == null ? 0 : pair.hashCode()) * 31;
        Pair<String, String> pair2 = this.read;
        int hashCode2 = (hashCode + (pair2 == null ? 0 : pair2.hashCode())) * 31;
        boolean z = this.responseWillNotify;
        if (z) {
            z = true;
        }
        int i2 = (hashCode2 + (z ? 1 : 0)) * 31;
        byte[] bArr = this.data;
        int hashCode3 = (i2 + (bArr == null ? 0 : Arrays.hashCode(bArr))) * 31;
        UUID uuid = this.key;
        if (uuid != null) {
            i = uuid.hashCode();
        }
        return hashCode3 + i;
    }
}
