/*
 * Three pace settings carrying nothing beyond their names and ordinals.
 */
package app.core.model;

public enum PaceMode {
    FAST, SLOW, DEFAULT
}
