/*
 * Pairs a non-null content-type string with an int type as an immutable value compared and hashed
 * by both.
 */
package app.core.model;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationClass {
    public final String contentType;
    public final int type;

    public NotificationClass(String contentType, int type) {
        // A null contentType is rejected with an exception naming the parameter; type takes any
        // int.
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        this.contentType = contentType;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationClass)) {
            return false;
        }
        NotificationClass other = (NotificationClass) obj;
        return Intrinsics.areEqual(this.contentType, other.contentType)
                && this.type == other.type;
    }

    @Override
    public final int hashCode() {
        // Example: contentType "a" (hash 97) and type 2 give 97 * 31 + 2 = 3009.
        return this.contentType.hashCode() * 31 + this.type;
    }

    @Override
    public final String toString() {
        return "NotificationClass(contentType=" + this.contentType + ", type=" + this.type + ')';
    }
}
