/*
 * Annotation type with no elements; without @Retention it has class retention.
 */
package app.barcode2;

public @interface Marker {
}
