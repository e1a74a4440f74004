/*
 * Declares no members, so implementing it only adds a type that code can test with instanceof.
 */
package app.core.model;

public interface Marker {
}
