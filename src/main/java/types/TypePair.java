/*
 * Generic marker interface with two type parameters and no methods to implement.
 */
package types;

public interface TypePair<T, V> {
}
