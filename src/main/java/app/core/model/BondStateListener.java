/*
 * Callback that receives each new BondState through its single method.
 */
package app.core.model;

public interface BondStateListener {
    void onBondStateChanged(BondState bondState);
}
