package yb;

/**
 * The answer tables that app.response.SwitchCommandHandler checks a band's reply against. Their
 * values stand nowhere in the tree (only mode 1, whose table is PrintingCallback.SEQUENCE, is ever
 * built), so both are empty: a reply to modes 0 and 2 is taken as incompatible.
 */
public final class ModeTable {
    /** The modes a band may name in its DE 06 08 FE .. ED reply (mode 0). */
    public static final byte[] SUPPORTED_MODES = {};
    /** The states a band may name in its 01 13 .. reply (mode 2). */
    public static final byte[] SWITCH_STATES = {};

    private ModeTable() {
    }
}
