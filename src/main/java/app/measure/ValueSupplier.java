/*
 * Supplies a value on demand, typed only as Object.
 */
package app.measure;

public interface ValueSupplier {
    Object get();
}
