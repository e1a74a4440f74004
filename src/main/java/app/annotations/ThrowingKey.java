/*
 * Final class whose only members override equals and hashCode.
 */
package app.annotations;

public final class ThrowingKey {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
