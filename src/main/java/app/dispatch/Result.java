/*
 * A result delivered to a DataCallback: Status carries a boolean outcome and Success carries a
 * value, each with value-based equals, hashCode and toString.
 */
package app.dispatch;

import kotlin.jvm.internal.Intrinsics;

public abstract class Result<T> {

    public static final class Status<T> extends Result<T> {
        public final boolean status;
        public final String error;

        public Status(boolean status) {
            this.status = status;
            // The only constructor leaves error null, so two Status objects are equal exactly when
            // their flags match.
            this.error = null;
        }

        @Override
        public String toString() {
            return "Status(" +
                    "status=" + status +
                    ", error=" + error +
                    ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Status)) return false;
            Status<?> status1 = (Status<?>) o;
            return status == status1.status && Intrinsics.areEqual(error, status1.error);
        }

        @Override
        public int hashCode() {
            // While error is null, true hashes to 31 and false to 0.
            int result = (status ? 1 : 0);
            result = 31 * result + (error != null ? error.hashCode() : 0);
            return result;
        }
    }

    public static final class Success<T> extends Result<T> {
        public final T result;

        public Success(T result) {
            this.result = result;
        }

        @Override
        public String toString() {
            // Printed as Result(...), not Success(...).
            return "Result(" +
                    "result=" + result +
                    ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The type argument is not compared, so Success values of different T with equal
            // results are equal.
            if (!(o instanceof Success<?>) || !Intrinsics.areEqual(result, ((Success<?>) o).result))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            return (result == null ? 0 : result.hashCode());
        }
    }
}
