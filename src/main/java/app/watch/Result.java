/*
 * Holds an operation outcome as one of two value types: Success carrying a payload, or Status2
 * carrying a flag and optional error text. Both define value equality, hashing and a readable
 * toString.
 */
package app.watch;

import kotlin.jvm.internal.Intrinsics;

import app.sync2.StringBuilderUtils;
import app.util.Builders;

public abstract class Result<T> {

    public static final class Success<T> extends Result<T> {
        public final T result;
        // The same value under the name most listeners read it by.
        public final T value;

        public Success(T result) {
            this.result = result;
            this.value = result;
        }

        public String toString() {
            return Builders.newBuilder("Result(result=").append(this.result).append(')').toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            // Only result is compared; value always holds the same reference, so it adds nothing.
            if (!Intrinsics.areEqual(this.result, ((Success<?>) obj).result)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            T t = this.result;
            return t == null ? 0 : t.hashCode();
        }
    }

    public static final class Status2<T> extends Result<T> {
        public final boolean status;
        public final String error;

        public Status2(boolean status) {
            this(status, null);
        }

        public Status2(boolean status, String error) {
            this.status = status;
            this.error = error;
        }

        public String toString() {
            return StringBuilderUtils.appendThenBuild(Builders.newBuilder("Status(status=").append(this.status).append(", error="), this.error, ')');
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Status2)) {
                return false;
            }
            Status2 status = (Status2) obj;
            if (this.status != status.status) {
                return false;
            }
            if (!Intrinsics.areEqual(this.error, status.error)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // The hash is 31 for true and 0 for false, plus the error's hash; e.g. Status2(true)
            // with a null error hashes to 31.
            int i = this.status ? 1 : 0;
            int i2 = (i != 0 ? 1 : i) * 31;
            String str = this.error;
            return i2 + (str == null ? 0 : str.hashCode());
        }
    }

}
