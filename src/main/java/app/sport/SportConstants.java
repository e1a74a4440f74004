package app.sport;

/**
 * The header in bytes 1-4 of the first 0x33 packet of a sport record, as SportDataHandler checks
 * it; an answer to a 0x33 command (AckConstants) carries another.
 */
public final class SportConstants {
    public static final byte[] COMMAND_HEADER = {0x00, 0x00, 0x00, 0x02};

    private SportConstants() {
    }
}
