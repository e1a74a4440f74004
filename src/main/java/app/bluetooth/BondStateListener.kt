package app.bluetooth

/** Told when the Dafit-family band's bond changes: 1 bonded, 0 not bonded. */
interface BondStateListener {
    fun onBondStateChanged(bondState: Int)
}
