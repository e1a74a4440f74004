/*
 * Declares equals and hashCode overrides on a class with no fields.
 */
package app.annotations;

public final class KeyHolder {
    @Override
    public boolean equals(Object o) {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
