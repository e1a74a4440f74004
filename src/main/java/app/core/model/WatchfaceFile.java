/*
 * Pairs a possibly null File with an integer timeout in a writable record whose equality and
 * hashing cover both fields.
 */
package app.core.model;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

//DafitWatchface
public final class WatchfaceFile {
    public File file;
    public int timeout;

    @Override
    public final String toString() {
        return "DafitWatchface(file=" + this.file + ", timeout=" + this.timeout + ')';
    }

    /**
     * timeout starts at 60 for every instance and changes only through the public field. file is
     * stored as given, including null.
     */
    public WatchfaceFile(File file) {
        this.file = file;
        this.timeout = 60;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof WatchfaceFile)) {
                return false;
            } else {
                WatchfaceFile that = (WatchfaceFile)other;
                if (!Intrinsics.areEqual(this.file, that.file)) {
                    return false;
                } else {
                    return this.timeout == that.timeout;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // A null file contributes 0, so a null file with timeout 60 hashes to 60.
        return (this.file == null ? 0 : this.file.hashCode()) * 31 + this.timeout;
    }
}
