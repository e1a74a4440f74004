/*
 * Models a command outcome as one of two cases handed to a DataCallback: Success wraps a value,
 * and Failure wraps a boolean status and an error text. Each case builds equals, hashCode and
 * toString from its own fields, so two results of the same case with equal fields compare equal.
 */
package ble.command;

import kotlin.jvm.internal.Intrinsics;

/**
 * A generic data object to represent a command results.
 *
 * <p>see also: {@link ble.command.DataCallback}.
 */
public abstract class CommandResult<T> {

    /**
     * Encapsulate command's data in this wrapper object.
     *
     * @param <T> the type of the data-object to be encapsulated.
     */
    public static final class Success<T> extends CommandResult<T> {

        public final T value;

        public Success(T value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            return "Result(result=" + value + ')';
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o)
                return true;

            if (!(o instanceof Success))
                return false;

            final Success<?> other = (Success<?>) o;
            // Intrinsics.areEqual is null-safe, so two Success objects that both hold null are
            // equal.
            if (!Intrinsics.areEqual(value, other.value)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A null value hashes to 0, which matches equals treating two nulls as equal.
            return (value == null ? 0 : value.hashCode());
        }
    }

    /**
     * Wrap error status information in this wrapper object.
     */
    public static final class Failure<T> extends CommandResult<T> {

        public final boolean status;
        public final String error;

        public Failure(boolean status) {
            this.status = status;
            // This is the only constructor and it leaves error null, so Failures built here differ
            // only by status.
            this.error = null;
        }

        @Override
        public final String toString() {
            return "Status(status=" + status + ", error=" + error + ')';
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o)
                return true;

            if (!(o instanceof Failure))
                return false;

            final Failure<?> other = (Failure<?>) o;
            if (status != other.status) {
                return false;
            }
            if (!Intrinsics.areEqual(error, other.error)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // With error null, Failure(true) hashes to 31 and Failure(false) hashes to 0.
            return ((status ? 1 : 0) * 31) + (error == null ? 0 : error.hashCode());
        }
    }
}
