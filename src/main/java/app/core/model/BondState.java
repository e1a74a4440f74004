/*
 * Three bond states, NONE, BONDED and CONNECTED, as passed to BondStateListener.
 */
package app.core.model;

public enum BondState {
    NONE, BONDED, CONNECTED
}
