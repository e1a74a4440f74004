package dashboard;

/** Codes (byte 2) of the requests a band sends the phone, by kind; CharacteristicParser checks them. */
public final class CommandCodes {
    /** Find-phone request (0x07 0x02): 0 starts the ringing, 1 stops it. */
    public static final byte[] codes = {0x00, 0x01};

    /** Incoming-call control (0x07 0x01): 12 answers the call, 13 ends it. */
    public static final byte[] callCodes = {0x0C, 0x0D};

    private CommandCodes() {
    }
}
