/*
 * Final class whose equals and hashCode bodies throw instead of returning.
 */
package app.barcode2;

public final class IdentityObject {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
